/*
 * Feeds a list of DynamicObject settings into a RecyclerView by handing each row to a delegate
 * adapter chosen by the item's subtype. getItemViewType maps each subtype to an integer constant.
 * onCreateViewHolder and onBindViewHolder both look up the delegate registered under that integer
 * in delegateAdapters. The constructor must register a delegate for every constant that
 * getItemViewType can return. Otherwise creating that row fails, and binding it is skipped.
 */
package com.lorrerel.view.main.settings;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.models.dynObject.DynamicObject;
import com.lorrerel.utils.list.ViewTypeDelegateAdapter;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.viewTypeDelegateAdapters.dynViewType.SettingCheckDelegateAdapter;
import com.lorrerel.view.viewTypeDelegateAdapters.dynViewType.SettingColorPickDelegateAdapter;
import com.lorrerel.view.viewTypeDelegateAdapters.dynViewType.SettingHeaderDelegateAdapter;
import com.lorrerel.view.viewTypeDelegateAdapters.dynViewType.SettingInputNumberDelegateAdapter;
import com.lorrerel.view.viewTypeDelegateAdapters.dynViewType.SettingListCheckDelegateAdapter;
import com.lorrerel.view.viewTypeDelegateAdapters.dynViewType.SettingListDelegateAdapter;

import java.util.List;

public final class SettingsRvAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference rather than copied, so changes to the caller's list appear once
     * RecyclerView is notified.
     */
    private final List<DynamicObject> items;

    /**
     * SparseArrayCompat.get returns null for an unregistered key, which both lookup methods rely
     * on.
     */
    private SparseArrayCompat<ViewTypeDelegateAdapter> delegateAdapters = new SparseArrayCompat<>();

    private final SettingHeaderDelegateAdapter headerDelegateAdapter = new SettingHeaderDelegateAdapter();
    private final SettingListDelegateAdapter listDelegateAdapter = new SettingListDelegateAdapter(R.layout.element_setting_list);
    private final SettingColorPickDelegateAdapter colorPickDelegateAdapter = new SettingColorPickDelegateAdapter();
    private final SettingCheckDelegateAdapter checkDelegateAdapter = new SettingCheckDelegateAdapter();
    private final SettingInputNumberDelegateAdapter inputNumberDelegateAdapter = new SettingInputNumberDelegateAdapter();
    private final SettingListCheckDelegateAdapter listCheckDelegateAdapter = new SettingListCheckDelegateAdapter(R.layout.element_settings_list_check);


    public SettingsRvAdapter(List<DynamicObject> items) {
        this.items = items;
        delegateAdapters.put(Companion.VIEW_TYPE_HEADER, this.headerDelegateAdapter);
        delegateAdapters.put(Companion.VIEW_TYPE_LIST, this.listDelegateAdapter);
        delegateAdapters.put(Companion.VIEW_TYPE_COLOR_PICK, this.colorPickDelegateAdapter);
        delegateAdapters.put(Companion.VIEW_TYPE_CHECK, this.checkDelegateAdapter);
        // VIEW_TYPE_INPUT_TEXT is the key for the number-input delegate; DynamicObject.InputNumber
        // items map to it.
        delegateAdapters.put(Companion.VIEW_TYPE_INPUT_TEXT, this.inputNumberDelegateAdapter);
        delegateAdapters.put(Companion.VIEW_TYPE_LIST_CHECK, this.listCheckDelegateAdapter);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the item rather than read from the holder, so binding
        // depends on the item at this position still having the same subtype it had when the
        // holder was created.
        ViewTypeDelegateAdapter delegateAdapter = this.delegateAdapters.get(getItemViewType(position));
        if (delegateAdapter != null) {
            delegateAdapter.onBindViewHolder(holder, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this only when stable ids are enabled. Two items with equal hash codes
        // would then share an id.
        return items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewTypeDelegateAdapter delegateAdapter = delegateAdapters.get(viewType);
        if (delegateAdapter == null) {
            // Reached when getItemViewType returned -1 for an unrecognised DynamicObject subtype.
            throw new NullPointerException();
        }
        return delegateAdapter.onCreateViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        DynamicObject item = this.items.get(position);
        // Checks run top to bottom and the first match wins, so an item matching more than one of
        // these types gets the earlier constant.
        if (item instanceof DynamicObject.Header) return Companion.VIEW_TYPE_HEADER;
        if (item instanceof DynamicObject.ColorPick) return Companion.VIEW_TYPE_COLOR_PICK;
        if (item instanceof DynamicObject.ListOption) return Companion.VIEW_TYPE_LIST;
        if (item instanceof DynamicObject.Check) return Companion.VIEW_TYPE_CHECK;
        if (item instanceof DynamicObject.InputNumber) return Companion.VIEW_TYPE_INPUT_TEXT;
        if (item instanceof DynamicObject.ListCheck) return Companion.VIEW_TYPE_LIST_CHECK;
        // No delegate is registered under -1, so such an item cannot be shown.
        return -1;
    }

    public static final class Companion {
        /**
         * Keys into delegateAdapters; each value must be unique, or a later registration would
         * overwrite an earlier delegate.
         */
        public static final int VIEW_TYPE_HEADER = 0;
        public static final int VIEW_TYPE_COLOR_PICK = 1;
        public static final int VIEW_TYPE_LIST = 2;
        public static final int VIEW_TYPE_CHECK = 3;
        public static final int VIEW_TYPE_INPUT_TEXT = 4;
        public static final int VIEW_TYPE_LIST_CHECK = 5;
    }
}
