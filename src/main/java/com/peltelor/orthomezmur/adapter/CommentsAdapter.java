/*
 * Displays comments with their text, date, a star rating out of 5 and the author's name. Each row
 * scales in when its position is bound beyond any position bound before. addData appends to the
 * caller's list without notifying the adapter, while clear empties the list and refreshes the
 * whole adapter. The adapter keeps the list passed to its constructor and reads it on every count
 * and bind.
 */
package com.peltelor.orthomezmur.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelor.orthomezmur.Model.Comment;
import com.peltelor.orthomezmur.R;

import java.util.List;
import java.util.Random;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.DataObjectHolder> {
    private List<Comment> comments;
    // Context
    private Context myContext;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition = -1;


    //Initial and Add animation to the views
    private void setAnimation(View mView, int position) {

        // Positions at or below lastPosition are not animated again. For example, after rows 0 to
        // 7 have appeared, scrolling back and rebinding row 3 shows it without the effect.
        if (position > lastPosition) {
            // Scales from zero to full size in both directions around the view's centre, since 0.5
            // is relative to the view itself.
            ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            // nextInt(501) yields 0 to 500 milliseconds inclusive, so some rows appear at once
            // with a zero duration.
            anim.setDuration(new Random().nextInt(501));//to make duration random number between [0,501)
            mView.startAnimation(anim);

            lastPosition = position;
        }
    }

    /**
     * The list grows, but the adapter is not notified, so the caller has to call a notify method
     * before the new row shows.
     */
    public void addData(Comment comment) {
        this.comments.add(comment);
    }

    /**
     * Notifies the whole data set, since every row has gone.
     */
    public void clear() {
        this.comments.clear();
        notifyDataSetChanged();
    }

    //Constructor
    public CommentsAdapter(Context ctx, List<Comment> data) {
        this.comments = data;
        myContext = ctx;
    }

    // Inner Class
    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        TextView name;
        TextView comment;
        TextView time;
        RatingBar ratingBarComment;


        public DataObjectHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_comment_name);
            comment = (TextView) itemView.findViewById(R.id.tv_comment_text);
            time = (TextView) itemView.findViewById(R.id.tv_comment_date);
            ratingBarComment = (RatingBar) itemView.findViewById(R.id.ratingBar_comment);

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
        // The list given to the constructor has to be non-null, because here its size is read
        // directly.
        return  comments.size();
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {

        // The setters run in order: comment, max, date, rating, name. An exception stops the rest
        // for that row, so a rating string that Float.parseFloat rejects, or a comment with no
        // user, leaves the name showing whatever the recycled view held. A rating of "4.5" shows
        // four and a half stars.
        try {
            holder.comment.setText(comments.get(position).getComment());
            holder.ratingBarComment.setMax(5);
            holder.time.setText(comments.get(position).getCreated_at());
            holder.ratingBarComment.setRating(Float.parseFloat(comments.get(position).getRating()));
            holder.name.setText(comments.get(position).getUser().getName());

        } catch (Exception e) {

        }


        // Runs outside the try, so a row animates even when its binding failed part way.
        setAnimation(holder.itemView, position);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false takes the layout params from the RecyclerView without
        // attaching the view, which RecyclerView does itself.
        View listItem = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.comment_item, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(listItem);
        return dataObjectHolder;
    }


}
