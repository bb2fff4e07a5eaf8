/*
 * Displays a list of dm.audiostreamer e objects as rows showing title, artist, album, duration,
 * artwork and a play-state icon. onCreateViewHolder always builds a CustomViewHolder.
 * onBindViewHolder fills the row and routes taps to the PlayItemListener: the icon goes to
 * onItemClickListener and the row layout to onMusicOpenedListener. Artwork is loaded through
 * Universal Image Loader, and AnimateFirstDisplayListener shows a progress bar beside the image
 * while it loads and fades in each URL only the first time. The adapter keeps the caller's list
 * object. notifyPlayState swaps in an updated item and rebinds every row so the icons follow the
 * new state.
 */
package com.peltelor.orthomezmur.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.peltelor.orthomezmur.Model.Artist;
import com.peltelor.orthomezmur.Model.MyAds;
import com.peltelor.orthomezmur.MyAdsManager;
import com.peltelor.orthomezmur.R;
import com.peltelor.orthomezmur.activity.MyWebView;

import dm.audiostreamer.e;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<e> musicList;
    private Context context;
    private static int TYPE_ADS = 0;
    private static int TYPE_MUSIC = 1;
    public PlayItemListener listItemListener;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener;
    private MyAdsManager myAdsManager;
    private Artist.OnArtistClicked onClickListener;
    /**
     * colorPlay tints the animated equalizer (state 3) and the default play icon; colorPause tints
     * the state-2 equalizer.
     */
    private ColorStateList colorPlay;
    private ColorStateList colorPause;

    public MusicAdapter(Context context, List<e> musicList,
                        PlayItemListener eventListener) {
        this.imageLoader = ImageLoader.getInstance();
        this.animateFirstListener = new AnimateFirstDisplayListener();
        this.context = context;
        this.musicList = musicList;
        this.listItemListener = eventListener;
        this.myAdsManager = new MyAdsManager(context);
        this.colorPlay = ColorStateList.valueOf(context.getResources().getColor(R.color.md_black_1000));
        this.colorPause = ColorStateList.valueOf(context.getResources().getColor(R.color.md_blue_grey_500_75));
        // The default album art is shown while loading, for an empty URI and on failure. Images
        // are cached in memory and on disk, and EXIF orientation is honoured. RGB_565 stores 2
        // bytes per pixel with no alpha, half the memory of ARGB_8888.
        this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_album_art).showImageForEmptyUri(R.drawable.bg_default_album_art).showImageOnFail(R.drawable.bg_default_album_art).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    /**
     * Maps the item's state value to an icon. 2 gives the equalizer tinted with colorPause and not
     * started, 3 gives the same equalizer tinted with colorPlay and started, and any other value
     * gives the play icon tinted with colorPlay. A fresh drawable is loaded on every call.
     */
    private Drawable getDrawableByState(Context context, int state) {
        Drawable drawable;
        switch (state) {
            case 2: {
                drawable = ContextCompat.getDrawable(context, R.drawable.equalizer);
                DrawableCompat.setTintList(drawable, colorPause);
                return drawable;
            }
            case 3: {
                // The cast requires the equalizer resource to inflate as an AnimationDrawable.
                // start() then runs its frames.
                drawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.equalizer);
                DrawableCompat.setTintList(drawable, colorPlay);
                ((AnimationDrawable) drawable).start();
                return drawable;
            }
            default: {
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_play);
                DrawableCompat.setTintList(drawable, colorPlay);
                return drawable;
            }
        }
    }

    /**
     * on_off true hides the progress bar (GONE) and false shows it. The view must be an ImageView
     * whose parent is a RelativeLayout holding R.id.pg. Any failure here, such as a wrong cast or
     * a missing bar, is caught and printed so image loading carries on.
     */
    private static void progressEvent(View view, boolean on_off) {
        try {
            RelativeLayout relativeLayout = (RelativeLayout) ((ImageView) view).getParent();
            ProgressBar pr = relativeLayout.findViewById(R.id.pg);
            pr.setVisibility(on_off?View.GONE :View.VISIBLE);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without notifying the RecyclerView, so the caller must trigger a notify call before
     * the new row appears.
     */
    public void addData(e media) {
        musicList.add(media);
    }

    public void clear(){
        musicList.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return musicList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_MUSIC;
    }

    /**
     * Finds the item first with indexOf (equals). If that fails, it falls back to the first item
     * whose a() matches media.a() ignoring case. Example: the list holds a different instance
     * whose a() is "Track1", and media.a() is "track1"; indexOf returns -1, the loop finds it, and
     * that slot is replaced by media. If neither lookup finds a match, the list is left unchanged.
     */
    public void notifyPlayState(e media) {
        if (musicList != null && null != media) {
            int index = musicList.indexOf(media);
            if (index == -1) {
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicList.get(i).a().equalsIgnoreCase(media.a())) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0 && index < musicList.size()) {
                musicList.set(index, media);
            }
        }
        // Runs even when nothing was replaced or an argument was null. It rebinds every row, so
        // each play-state icon is recomputed from h().
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Any exception while binding is logged and swallowed, which can leave a recycled row
        // showing partly old content.
        try {
            if (vh instanceof CustomViewHolder) {

                e media = musicList.get(position);
                Log.i("Testing", "songs-c " + media);
                CustomViewHolder holder = (CustomViewHolder) vh;
                holder.mediaTitle.setText(media.c());
                holder.MediaArtist.setText(media.d());
                holder.MediaAlbum.setText(media.e());
                // f() is parsed as a number of seconds, so "245" shows "4 min 5 sec". A
                // non-numeric value shows no duration.
                try {
                    holder.MediaDuration.setText(Integer.parseInt(media.f()) / 60 + " min " + Integer.parseInt(media.f()) % 60 + " sec");
                } catch (NumberFormatException ex) {
                    holder.MediaDuration.setText("");
                }
                // h() selects the icon through getDrawableByState, so a rebind is what changes the
                // icon after a state update.
                holder.playState.setImageDrawable(getDrawableByState(context, media.h()));
                String imageUrl = media.g();
                // The listener receives the ImageView itself, which is how progressEvent finds the
                // progress bar in the same parent.
                imageLoader.displayImage(imageUrl, holder.mediaArt, options, animateFirstListener);
                // Both handlers capture this bind's media object but read the listItemListener
                // field at tap time, so a listener set later takes effect without rebinding.
                holder.playState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listItemListener.onItemClickListener(media);
                    }
                });

                holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listItemListener.onMusicOpenedListener(media);
                    }
                });

            }
        }catch (Exception e) {
            Log.i("Testing", "songs-c " + " Exception " + e.getMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflated root's XML layout parameters are not applied, and the
        // RecyclerView gives the row its own parameters instead.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_allsongsitem, null);
        return new CustomViewHolder(v);
    }

    /**
     * Casts the context to Activity, so an Activity context is required here. It opens MyWebView
     * with the ad's link and title passed as the "url" and "title" extras.
     */
    public void openURL(MyAds myAds){
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, MyWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", myAds.getLink_url());
        bundle.putString("title", myAds.getTitle());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Forces full-width, wrap-content parameters onto the ad layout. hideView then collapses the
     * row by setting that height to 0 while the view stays in place.
     */
    class AdsViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_ads;
        public TextView ads_title;
        public TextView ads_description;
        public TextView btn_install;
        public LinearLayout linearLayout;
        public RecyclerView.LayoutParams params;

        public AdsViewHolder(View itemView) {
            super(itemView);
            iv_ads = (ImageView) itemView.findViewById(R.id.iv_ads);
            ads_title = (TextView) itemView.findViewById(R.id.tv_ads_title);
            ads_description = (TextView) itemView.findViewById(R.id.tv_ads_description);
            btn_install = (TextView) itemView.findViewById(R.id.btn_ads_install);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.layout_my_ads);
            params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params);
        }
        public void hideView(){
            params.height = 0;
            linearLayout.setLayoutParams(params);
        }
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        public ImageView mediaArt;
        public ImageView playState;
        public TextView mediaTitle;
        public TextView MediaArtist;
        public TextView MediaAlbum;
        public TextView MediaDuration;
        public LinearLayout linearLayout;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mediaArt = itemView.findViewById(R.id.img_mediaArt);
            playState = itemView.findViewById(R.id.img_playState);
            mediaTitle = itemView.findViewById(R.id.text_mediaTitle);
            MediaArtist = itemView.findViewById(R.id.text_media_artist);
            MediaAlbum = itemView.findViewById(R.id.text_media_album);
            MediaDuration = itemView.findViewById(R.id.text_mediaDuration);
            linearLayout = itemView.findViewById(R.id.inflate_allsong_row);
            // Registering even an empty listener makes the row view clickable, so taps that reach
            // it are consumed there.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }


    public interface PlayItemListener {
        void onItemClickListener(e song);
        void onMusicOpenedListener(e song);
    }

    public interface PlayItemAdLoaderListener {
        void onAdLoaded(e media);
        void onAdFailed(e media);
    }
    public interface OnClickListener{
        void onItemClick(String artist);
    }
    /**
     * Because the row handlers read this field when tapped, replacing it redirects taps on rows
     * that are already bound.
     */
    public void setListItemListener(PlayItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Remembers every URL that has already faded in, across all rows. Entries are only ever
         * added.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap skips the fade, but the progress bar is still hidden below.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                if (!displayedImages.contains(imageUri)) {
                    FadeInBitmapDisplayer.animate(imageView, 200);
                    displayedImages.add(imageUri);
                }
            }
            progressEvent(view, true);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // A failed load also hides the progress bar, leaving the failure placeholder from the
            // display options visible.
            progressEvent(view, true);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // false shows the progress bar while the image loads.
            progressEvent(view, false);
        }
    }
}
