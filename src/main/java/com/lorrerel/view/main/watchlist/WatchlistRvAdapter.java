/*
 * Lists watchlist symbols by sending view creation and binding through a map from view type to
 * delegate adapter. Every position reports the single watchlist view type. Its delegate is the
 * WatchlistDelegateAdapter created in the constructor, and the map is built lazily on first
 * access. Before binding, PrepareWatchlistInfoFields turns each SymbolInfo into its visible info
 * item. A CHANGE_ITEM payload is passed on to the delegate for a partial update.
 */
package com.lorrerel.view.main.watchlist;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.core.models.processors.PrepareWatchlistInfoFields;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.utils.list.ViewTypeDelegateAdapter;
import com.lorrerel.view.watchlist.WatchlistDelegateAdapter;

import java.util.List;

public final class WatchlistRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holds a lazily built SparseArrayCompat keyed by view type; the first call to
     * getMDelegateAdapters builds it.
     */
    private final Lazy mDelegateAdaptersLazy;
    private final WatchlistDelegateAdapter watchlistDelegateAdapter;


    private final PrepareWatchlistInfoFields prepareWatchlistInfoFields;
    private final List<SymbolInfo> items;

    private SparseArrayCompat<ViewTypeDelegateAdapter> getMDelegateAdapters()
    {
        return (SparseArrayCompat)this.mDelegateAdaptersLazy.getValue();
    }

    public final WatchlistDelegateAdapter getWatchlistDelegateAdapter() {
        return this.watchlistDelegateAdapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
        int position = pos;
        // Looks up the delegate for this position's view type; when no delegate is registered, the
        // holder is left unbound and nothing is thrown.
        ViewTypeDelegateAdapter delegateAdapter =
                (ViewTypeDelegateAdapter) getMDelegateAdapters().get(getItemViewType(position));
        if (delegateAdapter != null) {
            delegateAdapter.onBindViewHolder(vh,
                    prepareWatchlistInfoFields.getWatchlistVisibleInfoItem(items.get(position)));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos, List<Object> payLoads) {
        int position = pos;
        RecyclerView.ViewHolder holder = vh;
        List<Object> payloads = payLoads;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        Object itemChangedMode = payloads.get(0);

        // The delegate is called only when the first payload equals CHANGE_ITEM; any other payload
        // leaves the holder as it is.
        if (Integer.valueOf(CHANGE_ITEM).equals(itemChangedMode)) {
            ViewTypeDelegateAdapter delegateAdapter = (ViewTypeDelegateAdapter) getMDelegateAdapters().get(getItemViewType(position));
            if (delegateAdapter != null) {
                // The whole payload list goes to the delegate, so the delegate decides what to
                // redraw.
                delegateAdapter.onBindViewHolder(holder, prepareWatchlistInfoFields.getWatchlistVisibleInfoItem(items.get(position)), payloads);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hashCode of the SymbolInfo object itself, not of its symbol id as in the
        // chart adapter.
        return items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no null check here, unlike in binding. viewType comes from getItemViewType,
        // which only returns VIEW_TYPE_WATCHLIST, and the lazy builder registers that key.
        RecyclerView.ViewHolder result =
              ((ViewTypeDelegateAdapter) getMDelegateAdapters().get(viewType)).onCreateViewHolder
                        (parent);
        return result;
    }

    @Override
    public int getItemViewType(int position) {

        // The position is ignored; every row uses the one registered type.
        return VIEW_TYPE_WATCHLIST;
    }

    public WatchlistRvAdapter(PrepareWatchlistInfoFields prepareWatchlistInfoFields,
                              List<SymbolInfo> items) {
        super();
        // The builder reads watchlistDelegateAdapter, which is assigned later in this constructor.
        // This works because the map is built only on first access, after the constructor has
        // finished.
        this.mDelegateAdaptersLazy = LazyKt.lazy((Function0) (new Function0() {
            public SparseArrayCompat<ViewTypeDelegateAdapter> buildDelegateAdapters() {
                SparseArrayCompat delegateAdapters = new SparseArrayCompat();
                delegateAdapters.put(VIEW_TYPE_WATCHLIST, WatchlistRvAdapter.this.getWatchlistDelegateAdapter());
                return delegateAdapters;
            }

            public Object invoke() {
                return this.buildDelegateAdapters();
            }
        }));
        this.prepareWatchlistInfoFields = prepareWatchlistInfoFields;
        this.items = items;
        this.watchlistDelegateAdapter = new WatchlistDelegateAdapter();
    }

    private static final int VIEW_TYPE_WATCHLIST = 0;
    /**
     * CHANGE_ITEM has the same value 0 as VIEW_TYPE_WATCHLIST, but it is compared only with
     * payloads, never with view types.
     */
    private static final int CHANGE_ITEM = 0;
    /**
     * A Kotlin property reference to mDelegateAdapters, naming the getter's JVM signature.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{
            (KProperty) Reflection.property1(new PropertyReference1Impl
                    (Reflection.getOrCreateKotlinClass(WatchlistRvAdapter.class), "mDelegateAdapters", "getMDelegateAdapters()Landroidx/collection/SparseArrayCompat;"))};


    public static final class Companion {
        private Companion() {
        }

    }

    public static final Companion Companion = new Companion();
}
