package com.lorrerel.utils.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Creates and binds the rows of one view type of a list adapter.
 */
public interface ViewTypeDelegateAdapter {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder, Object item);

    default void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        onBindViewHolder(holder, item);
    }
}
