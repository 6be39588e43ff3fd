/*
 * Helpers for a RecyclerView: jumping or smoothly scrolling to a position, re-binding the rows
 * currently on screen, and detaching its layout manager and adapter. The two refresh helpers act
 * only when the layout manager is a LinearLayoutManager and an adapter is attached; otherwise they
 * return without doing anything. Smooth scrolling likewise does nothing when no layout manager is
 * set.
 */
package com.lorrerel.utils.extensions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.SmoothScroller;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewExtensionsKt {
    public static final void scrollToTop(RecyclerView scrollToTop) {
        Intrinsics.checkParameterIsNotNull(scrollToTop, "$this$scrollToTop");
        // Direction -1 asks about scrolling toward the start, so scrollToPosition(0) runs only
        // when the list reports it cannot move further up; with content above the viewport the
        // call does nothing.
        if (!scrollToTop.canScrollVertically(-1)) {
            scrollToTop.scrollToPosition(0);
        }
    }

    public static final void scrollTo(RecyclerView scrollTo, int position) {
        Intrinsics.checkParameterIsNotNull(scrollTo, "$this$scrollTo");
        // SNAP_TO_ANY stops the scroll once the target row is fully visible, aligning it to
        // whichever edge needs the least movement rather than forcing it to the top.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(scrollTo.getContext()) {
            // Overrides the scroller's snap preference
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };
        // The target must be set before startSmoothScroll, which reads it to know where to go.
        smoothScroller.setTargetPosition(position);
        LayoutManager layoutManager = scrollTo.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.startSmoothScroll((SmoothScroller) smoothScroller);
        }
    }

    public static final void updateVisibleItem(RecyclerView updateVisibleItem, Object payload) {
        Intrinsics.checkParameterIsNotNull(updateVisibleItem, "$this$updateVisibleItem");
        Intrinsics.checkParameterIsNotNull(payload, "peyload");
        LayoutManager layoutManager = updateVisibleItem.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            layoutManager = null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager != null) {
            // The first and last visible positions bound the range: first 3 and last 7 give a
            // count of 7 - 3 + 1 = 5 rows starting at 3.
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            Adapter adapter = updateVisibleItem.getAdapter();
            if (adapter != null) {
                // Passing the payload lets the adapter receive it in the payload list of its bind
                // call and update those rows partially instead of rebinding them fully.
                adapter.notifyItemRangeChanged(firstVisibleItem, (lastVisibleItem - firstVisibleItem) + 1, payload);
            }
        }
    }

    public static final void changeVisibleItem(RecyclerView changeVisibleItem) {
        Intrinsics.checkParameterIsNotNull(changeVisibleItem, "$this$changeVisibleItem");
        LayoutManager layoutManager = changeVisibleItem.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            layoutManager = null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager != null) {
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            Adapter adapter = changeVisibleItem.getAdapter();
            if (adapter != null) {
                // Without a payload, each visible row gets a full rebind.
                adapter.notifyItemRangeChanged(firstVisibleItem, (lastVisibleItem - firstVisibleItem) + 1);
            }
        }
    }

    public static final void clear(RecyclerView clear) {
        Intrinsics.checkParameterIsNotNull(clear, "$this$clear");
        // Both references are dropped, so the view keeps neither the layout manager nor the
        // adapter afterwards.
        clear.setLayoutManager(null);
        clear.setAdapter(null);
    }
}
