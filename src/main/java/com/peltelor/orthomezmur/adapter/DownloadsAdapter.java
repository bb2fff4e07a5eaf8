/*
 * Lists downloaded audio files and shows each file's name with album, artist, duration and title
 * tags. One shared MediaMetadataRetriever reads the tags at bind time. Tapping the play icon or
 * the row reports the row position through Downloads.OnSongClick. The more-options icon opens a
 * popup menu whose delete item asks for confirmation, then deletes the file on disk and removes it
 * from the list the caller passed in. Rows scale in the first time their position is bound in
 * increasing order, with a random duration of up to 500 ms.
 */
package com.peltelor.orthomezmur.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelor.orthomezmur.Model.Downloads;
import com.peltelor.orthomezmur.R;
import com.peltelor.orthomezmur.Utils;

import java.io.File;
import java.util.List;
import java.util.Random;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.DataObjectHolder> {
    /**
     * This is the caller's list itself, so removals in deleteConfirmation change the caller's list
     * too.
     */
    private List<File> files;
    // Context
    private Context myContext;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition = -1;
    /**
     * Created once in the constructor and reused for every row. Each bind's setDataSource replaces
     * the previous file, so tags are always read from the file being bound.
     */
    private MediaMetadataRetriever metadataRetriever;
    private Downloads.OnSongClick onSongClick;

    //Initial and Add animation to the views
    private void setAnimation(View mView, int position) {

        // Positions at or below lastPosition do not animate again, so rows rebound after scrolling
        // up, or after the full rebind following a delete, appear without the effect.
        if (position > lastPosition) {
            ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            anim.setDuration(new Random().nextInt(501));//to make duration random number between [0,501)
            mView.startAnimation(anim);

            lastPosition = position;
        }
    }

    //Constructor
    public DownloadsAdapter(List<File> data, Context ctx, Downloads.OnSongClick onSongClick) {
        this.files = data;
        myContext = ctx;
        this.onSongClick = onSongClick;
        metadataRetriever = new MediaMetadataRetriever();
    }

    // Inner Class
    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        TextView title;
        TextView description;
        TextView duration;
        ImageView imgBtn_play;
        ImageView iv_more_option;
        LinearLayout downloadLayout;


        public DataObjectHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_downloads_title);
            description = (TextView) itemView.findViewById(R.id.tv_downloads_description);
            duration = (TextView) itemView.findViewById(R.id.tv_downloads_duration);
            imgBtn_play = (ImageView) itemView.findViewById(R.id.btn_downloads_play);
            iv_more_option = (ImageView) itemView.findViewById(R.id.iv_more_options);
            downloadLayout = (LinearLayout) itemView.findViewById(R.id.downloads_layout);
        }

        @Override
        public void onClick(View v) {

        }


        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {

        // Each value starts as null, and string concatenation turns null into "null". A file with
        // no artist tag but a title of "Hymn" therefore shows "null - Hymn".
        String album = null, artist = null, duration = null, title = null;
        try {
            // A file the retriever cannot read leaves its tags null; the row still gets its name
            // and listeners.
            metadataRetriever.setDataSource(files.get(position).getPath());
            album = metadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            artist = metadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            // The duration tag is a string in milliseconds, such as "215000", and it is shown
            // without formatting.
            duration = metadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            title = metadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        } catch (Exception e) {
            Log.e("Downloads", "" + e.getMessage());
        }
        try {

            holder.title.setText(files.get(position).getName());
            // Rows show the artist and title here, and the album and duration below.
            holder.description.setText(artist + " - " + title);


            holder.duration.setText(album + " - " + duration);

            holder.imgBtn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is passed back, so the caller resolves it against its own
                    // copy of the file list.
                    onSongClick.onSongClicked(position);
                }
            });
            holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSongClick.onSongClicked(position);
                }
            });
            // The icon itself is the popup's anchor, so the menu opens next to the tapped row.
            holder.iv_more_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        showPopupMenu(holder.iv_more_option, position);
                }
            });

            // Inside the try, so a row whose views failed to bind does not animate.
            setAnimation(holder.itemView, position);
        } catch (Exception e) {
            Log.e("Downloads",e.getMessage());
        }
    }

    /**
     * Inflates menu_delete into a popup anchored at view. Only action_delete is handled, and it
     * looks up the file at the position captured when the row was bound.
     */
    private void showPopupMenu(View view, final int position) {
        // inflate menu
        PopupMenu popup = new PopupMenu(myContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_delete, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_delete:
                            File songFile = files.get(position);

                            deleteConfirmation(songFile, position);
                    }
                return false;

            }
        });
        popup.show();
    }

    /**
     * Asks for confirmation in a dialog whose yes and no buttons share one listener, which
     * switches on the button id in which.
     */
    public void deleteConfirmation(final File songFile, final int position) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:


                            // The row is removed only when File.delete returns true, so a file
                            // that could not be deleted stays listed and no toast appears.
                            if (songFile.delete()) {
                                files.remove(position);
                                notifyItemRemoved(position);
                                // rebind so the positions captured by the click listeners stay current
                                notifyDataSetChanged();
                                Utils.showToastMessageShort(myContext, myContext.getString(R.string.delete_successful));
                            }

                        // The positive case continues into this case, which only breaks, so
                        // nothing more runs. The negative button likewise does nothing beyond
                        // closing the dialog.
                        case DialogInterface.BUTTON_NEGATIVE:

                            break;
                    }
                } catch (Exception e) {}


            }
        };

        // myContext has to be able to host a dialog, so it needs to be an Activity context rather
        // than the application context.
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        builder.setTitle(myContext.getString(R.string.app_name)).setMessage(myContext.getString(R.string.delete_song))
                .setPositiveButton(myContext.getResources().getString(R.string.yes), dialogClickListener)
                .setNegativeButton(myContext.getResources().getString(R.string.no), dialogClickListener).show();
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false takes the layout params from the RecyclerView without
        // attaching the view, which RecyclerView does itself.
        View listItem = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.downloads_player_item, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(listItem);
        return dataObjectHolder;
    }


}
