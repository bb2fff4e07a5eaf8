/*
 * Shows a list of MoreApps entries as rows with a title, a description, an image fetched by Glide
 * and an install button, keeping the same list object the caller passes in. onCreateViewHolder
 * inflates a row and wraps it in a DataObjectHolder, and onBindViewHolder fills the row from the
 * entry at that position. The install button's handler opens the entry's app ID as a URI through
 * installApp, then checks a permission and fills a MoreAppsLog record. Each newly reached position
 * also gets a scale-in animation.
 */
package com.peltelor.orthomezmur.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.peltelor.orthomezmur.Model.MoreApps;
import com.peltelor.orthomezmur.Model.MoreAppsLog;
import com.peltelor.orthomezmur.R;
import com.peltelor.orthomezmur.Utils;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.DataObjectHolder> {

    private List<MoreApps> moreApps;
    private Context myContext;
    /**
     * Starts at -1 so position 0 counts as new on the first bind. It only ever grows, so rows
     * scrolled back into view are not animated again.
     */
    private int lastPosition = -1;

    public MoreAppsAdapter(List<MoreApps> moreApps, Context context) {
        this.moreApps = moreApps;
        this.myContext = context;
    }

    /**
     * Worked example: binding positions 0 to 4 animates each one and leaves lastPosition at 4.
     * Scrolling back and rebinding position 2 does nothing, because 2 is not greater than 4.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            // Grows the row from zero to full size on both axes, pivoting on the view's own centre
            // (0.5 of its width and height).
            ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(new Random().nextInt(501));//to make duration random number between [0,501)
            viewToAnimate.startAnimation(anim);
            lastPosition = position;
        }
    }
    /**
     * Looks up the four row views by id once, so binding does not search the layout again.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {


        TextView title;
        TextView description;
        Button btn_install;
        ImageView appImage;

        public DataObjectHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.more_apps_tv_title);
            description = (TextView) view.findViewById(R.id.more_apps_tv_description);
            appImage = (ImageView) view.findViewById(R.id.more_apps_iv_image);
            btn_install = (Button) view.findViewById(R.id.more_apps_btn_install_app);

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
        return moreApps.size();
    }

    /**
     * The string is parsed as a URI and handed to whichever activity handles ACTION_VIEW for it.
     * If no activity matches, the exception is only logged, so the tap has no visible effect.
     */
    public void installApp(String packageName) {
        Uri uri = Uri.parse(packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            myContext.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Log.i("AppInstall", "installing app error" + e.getMessage());
        }
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {

        holder.title.setText(moreApps.get(position).getTitle());
        holder.description.setText(moreApps.get(position).getDescription());
        Glide.with(myContext).load(moreApps.get(position).getImgURL())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.appImage);
        // The handler captures the position from bind time, so it reads whatever entry sits at
        // that index when the button is tapped.
        holder.btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApp(moreApps.get(position).getAppID());
                // Casting the context to Activity means this adapter must be built with an
                // Activity context, or the tap throws ClassCastException.
                if (Utils.checkPermissionDenied((Activity) myContext)){
                    Utils.showToastMessage(myContext, "Permission is denied. Please enable permision");
                    Utils.checkAccountPermission((Activity) myContext);
                }
                MoreAppsLog ma_log = new MoreAppsLog();
                String email = Utils.getEmailAddress(myContext);
                moreApps.get(position).getTitle();
                String appID = moreApps.get(position).getAppID();
                // Milliseconds since the epoch, taken at the moment of the tap.
                long timestamp = new Date().getTime();

                ma_log.setAppID(appID);
                ma_log.setEmail(email);
                ma_log.setTimestamp(timestamp);

            }
        });
        setAnimation(holder.itemView, position);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {

        // Passing the parent with attachToRoot false lets the row's XML layout parameters be built
        // for the RecyclerView, while the RecyclerView itself attaches the view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_app_item, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }
}
