package com.lorrerel.utils.extensions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.SmoothScroller;

import c.Metadata;
import c.g.b.Intrinsics;

@Metadata(a = {1, 1, 15}, b={"\000\034\n\000\n\002\020\002\n\002\030\002\n\002\b\003\n\002\020\b\n\002\b\003\n\002\020\000\n\000\032\n\020\000\032\0020\001*\0020\002\032\n\020\003\032\0020\001*\0020\002\032\022\020\004\032\0020\001*\0020\0022\006\020\005\032\0020\006\032\n\020\007\032\0020\001*\0020\002\032\022\020\b\032\0020\001*\0020\0022\006\020\t\032\0020\n\u00a8\006\013"}, c={"changeVisibleItem", "", "Landroidx/recyclerview/widget/RecyclerView;", "clear", "scrollTo", "position", "", "scrollToTop", "updateVisibleItem", "peyload", "", "app_UOBRelease"})
public final class RecyclerViewExtensionsKt {
    // Acts only when the list cannot scroll further up, that is, when it is already at the top; a
    // list the user has scrolled down is left where it is.
    public static final void scrollToTop(RecyclerView scrollToTop) {
        Intrinsics.b(scrollToTop, "$this$scrollToTop");
        if (!scrollToTop.canScrollVertically(-1)) {
            scrollToTop.b(0);
        }
    }

    public static final void scrollTo(RecyclerView scrollTo, int position) {
        Intrinsics.b(scrollTo, "$this$scrollTo");
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(scrollTo.getContext()) {
            // Overrides the scroller's snap preference
            @Override
            protected int d() {
                return 0;
            }
        };
        smoothScroller.c(position);
        LayoutManager layoutManager = scrollTo.getLayoutManager();
        // Without a layout manager the scroll request is dropped and nothing happens.
        if (layoutManager != null) {
            layoutManager.a((SmoothScroller) smoothScroller);
        }
    }

    public static final void updateVisibleItem(RecyclerView updateVisibleItem, Object peyload) {
        Intrinsics.b(updateVisibleItem, "$this$updateVisibleItem");
        Intrinsics.b(peyload, "peyload");
        LayoutManager layoutManager = updateVisibleItem.getLayoutManager();
        // Only LinearLayoutManager and its subclasses are handled. Any other layout manager, or
        // none, makes the call a no-op, as does a missing adapter.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            layoutManager = null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager != null) {
            int firstVisibleItem = linearLayoutManager.o();
            int lastVisibleItem = linearLayoutManager.q();
            Adapter adapter = updateVisibleItem.getAdapter();
            if (adapter != null) {
                // The count covers the inclusive range between the two positions, e.g. 3 to 7
                // gives 7 - 3 + 1 = 5 items, each notified with the same payload.
                adapter.a(firstVisibleItem, (lastVisibleItem - firstVisibleItem) + 1, peyload);
            }
        }
    }

    public static final void changeVisibleItem(RecyclerView changeVisibleItem) {
        Intrinsics.b(changeVisibleItem, "$this$changeVisibleItem");
        LayoutManager layoutManager = changeVisibleItem.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            layoutManager = null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager != null) {
            int firstVisibleItem = linearLayoutManager.o();
            int lastVisibleItem = linearLayoutManager.q();
            Adapter adapter = changeVisibleItem.getAdapter();
            if (adapter != null) {
                // Same range as updateVisibleItem, but notified without a payload.
                adapter.a(firstVisibleItem, (lastVisibleItem - firstVisibleItem) + 1);
            }
        }
    }

    public static final void clear(RecyclerView clear) {
        Intrinsics.b(clear, "$this$clear");
        // Afterwards the view holds neither a layout manager nor an adapter; both must be set
        // again before the view is reused.
        clear.setLayoutManager(null);
        clear.setAdapter(null);
    }
}
