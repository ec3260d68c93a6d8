/*
 * Gives each row a view type equal to the index of its exact class in a list copy of the map's
 * keys. That index then finds the ItemType that creates and binds the row's view.
 */
package com.app.hongxinglin.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shows each row with the ItemType mapped to the row's class. */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Map<Class<?>, ItemType> classToTypeMap;

    private final List<Class<?>> classes;

    private List items;

    public MultiTypeAdapter(List items, Map<Class<?>, ItemType> classToTypeMap) {
        this.items = items;
        this.classToTypeMap = classToTypeMap;
        // The key order is fixed here, and view type numbers refer to it. A key added to the map
        // later gets no index.
        classes = new ArrayList<>(classToTypeMap.keySet());
    }

    public void refreshData(List list) {
        // Stores the caller's list itself. notifyDataSetChanged then rebinds all rows, with no
        // per-item change tracking.
        items = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // A position outside 0 to size-1 yields null instead of throwing.
        return position >= 0 && position < getItemCount() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches only the exact runtime class. A row whose class is not a key, even a subclass of
        // one, gets -1, and classes.get(-1) in onCreateViewHolder would throw.
        return classes.indexOf(items.get(position).getClass());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(classToTypeMap.get(classes.get(viewType)).create(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Takes the type from the holder, not the position, so the ItemType that binds is the one
        // that created this view.
        classToTypeMap.get(classes.get(holder.getItemViewType())).bind(holder.itemView, items.get(position), position);
    }
}
