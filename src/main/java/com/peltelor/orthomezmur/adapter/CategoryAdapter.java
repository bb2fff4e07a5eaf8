/*
 * Binds Category objects into rows that show each category's name and description, and passes the
 * tapped Category to a Category.OnCategoryClicked callback. It uses the same row layout as
 * BrowseAdapter, which also holds the description view this adapter fills. Each bind replaces the
 * row layout's listener with one that captures that row's category. The caller's list is kept by
 * reference, so the owner has to notify the adapter after changing it.
 */
package com.peltelor.orthomezmur.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelor.orthomezmur.Model.Category;
import com.peltelor.orthomezmur.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CustomViewHolder> {

    public interface OnClickListener {
        void onItemClick(String item);
    }

    private List<Category> categories;
    private Context context;
    private Category.OnCategoryClicked onClickListener;

    public CategoryAdapter(Context context, List<Category> categories, Category.OnCategoryClicked onClickListener) {
        this.context = context;
        this.categories = categories;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (null != categories ? categories.size() : 0);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // category is final so the listener can capture it. Rebinding replaces the listener, so a
        // recycled row reports the category it shows.
        final Category category =categories.get(i);
        customViewHolder.tv_browse.setText(category.getName());
        // Unlike the name, the description is only filled here. BrowseAdapter leaves this view in
        // the shared layout untouched.
        customViewHolder.tv_description.setText(category.getDescription());
        // Only the row layout triggers categoryClicked. The root's listener from the holder does
        // nothing.
        customViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.categoryClicked(category);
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
        protected TextView tv_description;
        protected RelativeLayout relativeLayout;

        public CustomViewHolder(View view) {
            super(view);
            this.tv_browse = (TextView) view.findViewById(R.id.tv_browse_title);
            // tv_browse_description is looked up once here so every bind can set the description
            // without searching the row again.
            this.tv_description = (TextView) view.findViewById(R.id.tv_browse_description);
            this.relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutBrowse);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }


}
