/*
 * Holds two process-wide RecycledViewPool objects, each kept in a static field. Nested
 * RecyclerViews that are handed the same pool reuse each other's view holders instead of each
 * inflating new ones.
 */
package com.lorrerel.view.viewTypeDelegateAdapters;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewPool {
   public static final RecyclerViewPool INSTANCE = new RecyclerViewPool();
   private static final RecyclerView.RecycledViewPool positionInnerPool = new RecyclerView.RecycledViewPool();
   private static final RecyclerView.RecycledViewPool watchlistInnerPool = new RecyclerView.RecycledViewPool();

   /**
    * The private constructor keeps INSTANCE as the only instance.
    */
   private RecyclerViewPool() {
   }

   public final RecyclerView.RecycledViewPool getPositionInnerPool() {
      return positionInnerPool;
   }

   public final RecyclerView.RecycledViewPool getWatchlistInnerPool() {
      return watchlistInnerPool;
   }
}
