package com.lorrerel.utils.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Creates and binds the rows of one view type for a list adapter that hands each type to its delegate. */
public interface ViewTypeDelegateAdapter {
   RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

   void onBindViewHolder(RecyclerView.ViewHolder holder, Object item);

   /** A partial rebind with the adapter's payloads. */
   void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, List<Object> payloads);
}
