/*
 * Keeps an in-memory list of suggestions for a RecyclerView, and subclasses supply the row binding
 * and a per-item limit. New items go to the front and the list is capped at maxItems. Each method
 * that changes the list points displayedItems at the same list as items, and counting and binding
 * read items directly.
 */
package com.mancj.materialsearchbar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSuggestionsAdapter<S, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V>
        implements Filterable {

    /**
     * Backing list read by getItemCount and onBindViewHolder; setItems replaces it with the
     * caller's own list instance.
     */
    protected List<S> items = new ArrayList<>();

    protected List<S> displayedItems = new ArrayList<>();
    /**
     * Capacity used by addItem; a value of zero or less makes addItem ignore every new item.
     */
    protected int maxItems = 5;

    private final LayoutInflater inflater;

    public BaseSuggestionsAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public abstract int getLimit();

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public void removeItem(int position, S s) {
        if (s == null)
            return;
        if (items.contains(s)) {
            notifyItemRemoved(position);
            items.remove(s);
            displayedItems = items;
        }
    }

    /**
     * An equal item already in the list is moved to the front. Otherwise, when the list is full,
     * the item at index maxItems - 1 is dropped before the insert. With maxItems 5 and
     * [a,b,c,d,e], adding f gives [f,a,b,c,d], while adding c gives [c,a,b,d,e].
     */
    public void addItem(S s) {
        if (maxItems <= 0)
            return;

        if (s == null)
            return;

        if (items.contains(s)) {
            items.remove(s);
        } else {
            if (items.size() >= maxItems) {
                items.remove(maxItems - 1);
            }
        }
        items.add(0, s);
        displayedItems = items;
        notifyDataSetChanged();
    }

    public abstract void bindItem(S item, V holder, int position);

    public void setItems(List<S> items) {
        this.items = items;
        this.displayedItems = items;
        notifyDataSetChanged();
    }

    public List<S> getItems() {
        return items;
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Multiplies the row count by the subclass limit; 3 rows with a limit of 50 give 150.
     */
    public int computeTotalCount() {
        return getItemCount() * getLimit();
    }

    public interface ItemActionListener {

        void onItemClick(int position, View view);

        void onItemDelete(int position, View view);

    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(V viewHolder, int position) {
        bindItem(items.get(position), viewHolder, position);
    }

}
