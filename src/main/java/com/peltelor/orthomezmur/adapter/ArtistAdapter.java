/*
 * Binds a list of Artist objects into the same grid row layout used for albums, showing the full
 * name, song and album counts, and a Glide thumbnail. Two callbacks come from each row. The title
 * and the songs button call artistClicked, and the albums button and the row layout call
 * albumsClicked, each with the artist bound to that row. Unlike the album rows, the albums button
 * stays visible here. The caller's list is kept by reference, so the owner has to notify the
 * adapter after changing it.
 */
package com.peltelor.orthomezmur.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.peltelor.orthomezmur.Model.Artist;
import com.peltelor.orthomezmur.R;

import java.util.List;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.CustomViewHolder> {

    public interface OnClickListener {
        void onItemClick(String item);
    }

    private List<Artist> artists;
    private Context context;
    private Artist.OnArtistClicked onClickListener;

    public ArtistAdapter(Context context, List<Artist> artists, Artist.OnArtistClicked onClickListener) {
        this.context = context;
        this.artists = artists;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (null != artists ? artists.size() : 0);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // artist is final so the listeners can capture it. Rebinding replaces the listeners, so a
        // recycled view reports the artist it currently shows.
        final Artist artist = artists.get(i);
        // An exception while setting the texts or starting the image load is swallowed for that
        // row. The listeners are still attached afterwards.
        try {
            customViewHolder.tv_browse.setText(artist.getFull_name());
            customViewHolder.btn_play.setText("Songs (" + artist.getMusic_count() + ")");
            // For example, an artist with 8 songs and 2 albums shows "Songs (8)" and "Albums (2)".
            customViewHolder.btn_albums.setText("Albums (" + artist.getAlbum_count() + ")");
            if(artist.getGallery()!=null&&!TextUtils.isEmpty(artist.getGallery_id())){
                // R.drawable.bible is passed to the loader alongside the thumbnail URL; when the
                // gallery or its id is missing, the row shows that image alone.
                Glide.with(context).load(artist.getGallery().getThumbnail_url()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bible).into(customViewHolder.imageViewArtist);
            } else {
                // Clearing cancels a load still pending from this view's previous artist, so a
                // stale thumbnail cannot replace the default image.
                Glide.with(context).clear(customViewHolder.imageViewArtist);
                customViewHolder.imageViewArtist.setImageResource(R.drawable.bible);
            }

        }catch (Exception e){

        }



        // The songs button and the title both lead to artistClicked.
        customViewHolder.btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.artistClicked(artist);
            }
        });
        // The albums button and the row layout both lead to albumsClicked, so tapping the row
        // background does the same as the albums button, not the songs button.
        customViewHolder.btn_albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.albumsClicked(artist);
            }
        });
        customViewHolder.tv_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.artistClicked(artist);
            }
        });
        customViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.albumsClicked(artist);
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the row's layout_ attributes are ignored and RecyclerView assigns
        // default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_row_browse_grid, null);
        return new CustomViewHolder(view);
    }


    /**
     * Looks up the row's views once per inflation for reuse across bindings.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder{
        protected TextView tv_browse;
        protected TextView btn_play;
        protected TextView btn_albums;
        protected RelativeLayout relativeLayout;
        protected ImageView imageViewArtist;

        public CustomViewHolder(View view) {
            super(view);
            this.tv_browse = (TextView) view.findViewById(R.id.tv_browse_title);
            this.btn_play = (TextView) view.findViewById(R.id.btn_artist_play);
            this.btn_albums = (TextView) view.findViewById(R.id.btn_artist_album);
            this.relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutBrowse);
            this.imageViewArtist = (ImageView) view.findViewById(R.id.imageView_artist_single);

            // This listener does nothing. Row actions come only from the listeners set in
            // onBindViewHolder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
