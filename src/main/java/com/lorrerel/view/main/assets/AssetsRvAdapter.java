/*
 * Feeds a list of Asset records into a RecyclerView, giving every row to one AssetDelegateAdapter
 * that the constructor registers under the ASSET_OPEN view-type key. Both view creation and
 * binding find that delegate in a sparse array by view type, so the key registered in the
 * constructor must match what getItemViewType returns. changeItem has the delegate mark an asset
 * and then asks for a rebind with payload 0, which the three-argument onBindViewHolder passes to
 * the delegate's payload-aware bind instead of doing a full bind.
 */
package com.lorrerel.view.main.assets;

import android.content.Context;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.core.models.processors.PrepareAssetFields;
import com.lorrerel.profinanceapi.models.records.Asset;
import com.lorrerel.utils.list.ItemHelper;
import com.lorrerel.utils.list.ViewTypeDelegateAdapter;
import com.lorrerel.utils.side.ViewType;
import com.lorrerel.view.customViews.swipeLayout.ViewBinderHelper;
import com.lorrerel.view.viewTypeDelegateAdapters.asset.AssetDelegateAdapter;

import java.util.List;
import java.util.Objects;

public final class AssetsRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ItemHelper mItemHelper;
    private final ViewBinderHelper mBinderHelper;
    private SparseArrayCompat<ViewTypeDelegateAdapter> mDelegateAdapters;
    private final List<Asset> items;
    private AssetDelegateAdapter mAssetDelegateAdapter;
    public static final Companion Companion = new Companion();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list falls back to a full bind; a non-empty list whose first entry is
        // anything other than 0 leaves the row untouched.
        if (!payloads.isEmpty()) {
            // Partial rebind only for payload 0
            if (Objects.equals(payloads.get(0), Integer.valueOf(0))) {
                ViewTypeDelegateAdapter delegateAdapter = mDelegateAdapters.get(getItemViewType(position));
                if (delegateAdapter != null) {
                    delegateAdapter.onBindViewHolder(holder, items.get(position), payloads);
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Only updates the delegate's marking for the asset and does not redraw the row; callers that
     * need the row updated use changeItem.
     */
    public final void markItem(int position) {
        mAssetDelegateAdapter.markItem(items.get(position));
    }

    /** Marks the row at the position and redraws its values. */
    public final void changeItem(int position) {
        markItem(position);
        // Payload 0 makes RecyclerView call the three-argument onBindViewHolder, so changeItem(3)
        // marks items.get(3) and then partially rebinds row 3 through the delegate.
        notifyItemChanged(position, Integer.valueOf(0));
    }

    public final void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Taken from the asset's hashCode, so two assets with equal hash codes get the same id.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same key, so mDelegateAdapters needs only the single entry
        // added in the constructor.
        return ViewType.ASSET_OPEN.getKey();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewTypeDelegateAdapter delegateAdapter = mDelegateAdapters.get(getItemViewType(position));
        // A missing delegate for the key leaves the row unbound rather than failing.
        if (delegateAdapter != null) {
            delegateAdapter.onBindViewHolder(holder, items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewTypeDelegateAdapter delegateAdapter = mDelegateAdapters.get(viewType);
        return delegateAdapter.onCreateViewHolder(parent);
    }

    public AssetsRvAdapter(Context context, PrepareAssetFields prepareAssetFields, List<Asset> items,
            Function1<? super Pair<Integer, Asset>, Unit> onItemClick, Function0<Unit> onSellExchangeClick) {
        super();
        // Held by reference, so the adapter reads the caller's list, and changes to it appear only
        // after a notify call such as refreshAll.
        this.items = items;
        mBinderHelper = new ViewBinderHelper();
        mItemHelper = ItemHelper.Companion.create();
        mDelegateAdapters = new SparseArrayCompat<>();
        mAssetDelegateAdapter = new AssetDelegateAdapter(context, prepareAssetFields, mItemHelper, mBinderHelper,
                onItemClick, onSellExchangeClick);
        // This key must equal the one returned by getItemViewType, or both lookups by view type
        // find no delegate.
        mDelegateAdapters.put(ViewType.ASSET_OPEN.getKey(), mAssetDelegateAdapter);
    }

    public static final class Companion {

        private Companion() {
            super();
        }
    }
}
