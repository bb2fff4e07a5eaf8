/*
 * Shows recent search strings as rows inflated from item_last_request, each with a text label and
 * a delete icon. The base class holds the list. Each holder passes row clicks and delete-icon
 * clicks to the ItemActionListener set through setListener, and tags the clicked view with that
 * row's item so the listener can read it.
 */
package com.mancj.materialsearchbar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.R;

public class LastRequestsAdapter extends BaseSuggestionsAdapter {

    public LastRequestsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public int getLimit() {
        // Fixed limit that computeTotalCount multiplies by the row count.
        return 50;
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.item_last_request, parent, false));
    }

    private ItemActionListener listener;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(Object item, RecyclerView.ViewHolder holder, int position) {
        bindSuggestion((String) item, (ItemViewHolder) holder, position);
    }

    /**
     * Reads the text from the adapter's list at position, not from the suggestion argument;
     * through bindItem both are the same entry, because onBindViewHolder passes
     * items.get(position).
     */
    public void bindSuggestion(String suggestion, ItemViewHolder holder, int position) {
        holder.textView.setText((CharSequence) getItems().get(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        private final ImageView deleteIcon;

        public ItemViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.text);
            deleteIcon = (ImageView) v.findViewById(R.id.iv_delete);
            // The listener must be set before any row is clicked, because this handler calls it
            // without a null check.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setTag(getItems().get(getAdapterPosition()));
                    listener.onItemClick(getAdapterPosition(), view);
                }
            });
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = getAdapterPosition();
                    // getAdapterPosition returns -1 while the holder has no adapter position, so
                    // the bounds check keeps a pending or removed row from indexing the list.
                    if (position >= 0 && position < getItems().size()) {
                        view.setTag(getItems().get(getAdapterPosition()));
                        listener.onItemDelete(getAdapterPosition(), view);
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
