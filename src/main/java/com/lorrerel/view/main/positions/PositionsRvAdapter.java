/*
 * Displays a mixed list of trading positions by handing each row to a delegate chosen from the
 * item's runtime type. The constructor builds five delegates and registers them under view-type
 * keys 0 to 4. Four are PositionDelegateAdapter instances that differ only by layout and share one
 * ItemHelper, one ViewBinderHelper and the click callback; the fifth is a
 * GroupPositionDelegateAdapter. getItemViewType maps each item to a key, and onCreateViewHolder
 * and both onBindViewHolder overloads look up the delegate under that same key. markItem records a
 * pressed item in the shared helpers, so all four position delegates see it.
 */
package com.lorrerel.view.main.positions;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.lorrerel.core.events.GroupPositionItem;
import com.lorrerel.core.events.PositionItem;
import com.lorrerel.core.events.SubGroupPosition;
import com.lorrerel.core.events.SubSuperPosition;
import com.lorrerel.core.events.SuperPosition;
import com.lorrerel.core.models.processors.PreparePositionFields;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.utradedelta.R;
import com.lorrerel.utils.list.ItemHelper;
import com.lorrerel.utils.list.ViewTypeDelegateAdapter;
import com.lorrerel.view.customViews.swipeLayout.ViewBinderHelper;
import com.lorrerel.view.viewTypeDelegateAdapters.position.GroupPositionDelegateAdapter;
import com.lorrerel.view.viewTypeDelegateAdapters.position.PositionDelegateAdapter;

import java.util.List;
import java.util.Objects;

public final class PositionsRvAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final PositionsRvAdapter.Companion Companion = new PositionsRvAdapter.Companion();
    /**
     * Held by reference, not copied, so count, ids and binding read the caller's list directly;
     * changes to it need the usual RecyclerView notify calls to show.
     */
    private final List<Object> items;
    private final ViewBinderHelper mBinderHelper;
    /**
     * Shared by all four position delegates, so state set through markItem is visible to whichever
     * of them binds the row.
     */
    private final ItemHelper mItemHelper;
    private SparseArrayCompat<ViewTypeDelegateAdapter> mDelegateAdapters;
    private PositionDelegateAdapter mPositionDelegateAdapter;
    private PositionDelegateAdapter mSuperPositionDelegateAdapter;
    private GroupPositionDelegateAdapter groupPositionDelegateAdapter;
    private PositionDelegateAdapter mSubSuperPositionDelegateAdapter;
    private PositionDelegateAdapter mSubGroupPositionDelegateAdapter;

    public PositionsRvAdapter(
            PreparePositionFields preparePositionFields,
            List<Object> items,
            Function1<? super Pair<Integer, ? extends PositionItem>, Unit> onItemClick) {
        this.items = items;
        this.mBinderHelper = new ViewBinderHelper();
        this.mItemHelper = ItemHelper.Companion.create();
        this.mDelegateAdapters = new SparseArrayCompat<>();
        this.mPositionDelegateAdapter = new PositionDelegateAdapter(R.layout.element_position,
                preparePositionFields,
                this.mItemHelper,
                this.mBinderHelper,
                onItemClick);
        this.mSuperPositionDelegateAdapter = new PositionDelegateAdapter(R.layout.element_super_position,
                preparePositionFields,
                this.mItemHelper,
                this.mBinderHelper,
                onItemClick);
        // Unlike the other delegates, the group delegate gets neither the shared helpers nor
        // onItemClick.
        this.groupPositionDelegateAdapter = new GroupPositionDelegateAdapter(preparePositionFields, null);
        this.mSubSuperPositionDelegateAdapter = new PositionDelegateAdapter(R.layout.element_sub_super_position,
                preparePositionFields,
                this.mItemHelper,
                this.mBinderHelper,
                onItemClick);
        this.mSubGroupPositionDelegateAdapter = new PositionDelegateAdapter(R.layout.element_sub_group_position,
                preparePositionFields,
                this.mItemHelper,
                this.mBinderHelper,
                onItemClick);
        // Keys are the view types returned by getItemViewType
        this.mDelegateAdapters.put(1, this.mPositionDelegateAdapter);
        this.mDelegateAdapters.put(2, this.groupPositionDelegateAdapter);
        this.mDelegateAdapters.put(0, this.mSubSuperPositionDelegateAdapter);
        this.mDelegateAdapters.put(4, this.mSubGroupPositionDelegateAdapter);
        this.mDelegateAdapters.put(3, this.mSuperPositionDelegateAdapter);
    }

    public final GroupPositionDelegateAdapter getGroupPositionDelegateAdapter() {
        return this.groupPositionDelegateAdapter;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode, so equal items get equal ids and items whose hashes
        // collide share an id; markItem keys pressed items on the same hash.
        return this.items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order and the first match wins, so an item that is both a
        // SubSuperPosition and a SuperPosition gets 0, not 3. Anything matching none of the four
        // types, null included, gets 1, the plain position layout.
        return this.items.get(position) instanceof SubSuperPosition ? 0
                : this.items.get(position) instanceof SubGroupPosition ? 4
                : this.items.get(position) instanceof GroupPositionItem ? 2
                : this.items.get(position) instanceof SuperPosition ? 3 : 1;
    }

    public final void markItem(Position item) {
        // ItemHelper takes the raw hash, while ViewBinderHelper takes its decimal string form;
        // both must stay derived from the same hashCode for a row to match its mark.
        this.mItemHelper.pressItem(item.hashCode());
        this.mBinderHelper.markItem(String.valueOf(item.hashCode()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewTypeDelegateAdapter adapter = this.mDelegateAdapters.get(getItemViewType(position));
        // If no delegate is registered for the type, the row is left unbound rather than failing.
        if (adapter != null) {
            adapter.onBindViewHolder(holder, this.items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind, so it goes to the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the payload 0 is bound partially; other payloads are ignored
            if (Objects.equals(payloads.get(0), Integer.valueOf(0))) {
                // Only the first payload is tested, but the whole list is handed to the delegate.
                ViewTypeDelegateAdapter adapter = this.mDelegateAdapters.get(getItemViewType(position));
                if (adapter != null) {
                    adapter.onBindViewHolder(holder, this.items.get(position), payloads);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewTypeDelegateAdapter adapter = this.mDelegateAdapters.get(viewType);
        // viewType must be one of the registered keys 0 to 4, which getItemViewType ensures; this
        // lookup has no null guard.
        return adapter.onCreateViewHolder(parent);
    }

    /**
     * Has no members, so the static Companion instance holds no state.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
