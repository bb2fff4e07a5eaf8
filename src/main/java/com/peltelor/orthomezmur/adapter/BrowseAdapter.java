/*
 * Shows a list of plain strings, one per row of the categories layout, and reports the tapped
 * string through the adapter's own OnClickListener. Each bind sets the title text and a click
 * listener on the row layout that captures that row's string. The caller's list is kept by
 * reference and read on each bind.
 */
package com.peltelor.orthomezmur.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelor.orthomezmur.R;

import java.util.List;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.CustomViewHolder> {

    /**
     * The callback receives the displayed string itself, so the caller identifies the row by its
     * text rather than its position.
     */
    public interface OnClickListener {
        void onItemClick(String item);
    }

    private List<String> data;
    private Context context;
    private OnClickListener onClickListener;

    public BrowseAdapter(Context context, List<String> data, OnClickListener onClickListener) {
        this.context = context;
        this.data = data;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (null != data ? data.size() : 0);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // The string is captured final, so a recycled row reports the text it currently shows.
        final String browseData =data.get(i);
        customViewHolder.tv_browse.setText(browseData);
        // Only the row layout carries the callback. The root view's own listener, set in the
        // holder, does nothing.
        customViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onItemClick(browseData);
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the row's layout_ attributes are ignored and RecyclerView supplies
        // default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_row_browse_categories, null);
        return new CustomViewHolder(view);
    }


    class CustomViewHolder extends RecyclerView.ViewHolder{
        protected TextView tv_browse;
        protected RelativeLayout relativeLayout;

        public CustomViewHolder(View view) {
            super(view);
            this.tv_browse = (TextView) view.findViewById(R.id.tv_browse_title);
            this.relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutBrowse);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
