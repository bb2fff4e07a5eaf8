/*
 * Binds a list of Album objects into grid rows that show the album name, a song count and a
 * thumbnail loaded with Glide. Tapping the title, the songs button or the row layout calls the
 * same albumsClicked callback with the album bound to that row. The albums button in the shared
 * row layout is hidden in every holder. The adapter keeps the caller's list reference, so changes
 * to that list show only after the owner calls a notify method.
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
import com.peltelor.orthomezmur.Model.Album;
import com.peltelor.orthomezmur.R;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.CustomViewHolder> {

    public interface OnClickListener {
        void onItemClick(String item);
    }

    private List<Album> albums;
    private Context context;
    private Album.OnAlbumClicked onClickListener;

    public AlbumAdapter(Context context, List<Album> albums, Album.OnAlbumClicked onClickListener) {
        this.context = context;
        this.albums = albums;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (null != albums ? albums.size() : 0);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // album is final so the listeners below can capture it. Each rebind replaces those
        // listeners, so a recycled view always reports the album it currently shows.
        final Album album = albums.get(i);
        // Any exception while setting the text or starting the image load is swallowed for that
        // row. The click listeners below are still attached.
        try {
            customViewHolder.tv_browse.setText(album.getName());
            // For example, an album whose music count is 12 shows "Songs ዝማሬዎች (12)".
            customViewHolder.btn_play.setText("Songs ዝማሬዎች (" + album.getMusic_count() + ")");
            // The thumbnail loads only when the album has both a gallery and a non-empty gallery
            // id; otherwise the row shows the default image again.
            if(album.getGallery()!=null&&!TextUtils.isEmpty(album.getGallery_id())){
                // DiskCacheStrategy.ALL makes Glide keep both the original and the transformed
                // image on disk, so rebinding a scrolled row does not download the image again.
                Glide.with(context).load(album.getGallery().getThumbnail_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(customViewHolder.imageViewArtist);
            } else {
                // Clearing first cancels any load still pending from this view's previous row, so
                // a late thumbnail cannot overwrite the default image.
                Glide.with(context).clear(customViewHolder.imageViewArtist);
                customViewHolder.imageViewArtist.setImageResource(R.drawable.bible);
            }

        }catch (Exception e){

        }



        customViewHolder.btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.albumsClicked(album);
            }
        });
        customViewHolder.tv_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.albumsClicked(album);
            }
        });
        customViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.albumsClicked(album);
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the layout_ attributes on the row's root view are not applied and
        // RecyclerView supplies default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_row_browse_grid, null);
        return new CustomViewHolder(view);
    }


    /**
     * Looks up the row's views once per inflation, so binding does not repeat findViewById.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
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
            // Album rows therefore show only the title, the songs button and the image.
            this.btn_albums.setVisibility(View.GONE);

           // This listener does nothing itself. The row's actions come from the listeners set in
           // onBindViewHolder.
           view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

               }
           });
        }
    }
}
