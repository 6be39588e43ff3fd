/*
 * Tracks list rows by integer id and marks them selected by changing their background instead of
 * swiping them open. It holds two id-keyed maps, one for layouts and one for open or closed
 * states. Most ItemHelper operations go to the interface's default implementations, which receive
 * this object and so work on these maps. Only the open and close layout changes and pressItem are
 * specific to this class.
 */
package com.lorrerel.utils.adapter;

import android.content.Context;
import android.view.View;

import com.lorrerel.utils.list.ItemHelper;
import com.lorrerel.utils.side.RecyclerViewItemState;
import com.lorrerel.utradedelta.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SelectItem implements ItemHelper {
    private boolean openOnlyOne;
    /**
     * Row views keyed by id and kept in insertion order; the default helpers read and fill this
     * map through getMapLayouts.
     */
    private Map<Integer, View> mapLayouts = new LinkedHashMap<>();
    /**
     * Open or closed state per id, read by pressItem and kept by the default helpers.
     */
    private Map<Integer, RecyclerViewItemState> mapStates = new LinkedHashMap<>();

    @Override
    public Map<Integer, View> getMapLayouts() {
        return this.mapLayouts;
    }

    @Override
    public void closeItem(int id) {
        ItemHelper.DefaultImpls.closeItem(this, id);
    }

    @Override
    public void bind(View view, int position) {
        ItemHelper.DefaultImpls.bind(this, view, position);
    }

    @Override
    public void closeLayout(View mainContainer) {
        // Closing only clears the selection background; nothing is moved or hidden.
        mainContainer.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void closeOthers(int id, View view) {
        ItemHelper.DefaultImpls.closeOthers(this, id, view);
    }

    @Override
    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    @Override
    public Map<Integer, RecyclerViewItemState> getMapStates() {
        return this.mapStates;
    }

    @Override
    public void openLayout(View mainContainer) {
        Context context = mainContainer.getContext();
        // Opening means showing the selected-item background.
        mainContainer.setBackground(context.getResources().getDrawable(R.drawable.list_item_backgroung_selected, null));
    }

    @Override
    public boolean isOpen(int id) {
        return ItemHelper.DefaultImpls.isOpen(this, id);
    }

    @Override
    public void pressItem(int id) {
        // Only a row recorded as closed is opened, so pressing an open row, or an id with no
        // recorded state (a null lookup), does nothing.
        if (getMapStates().get(Integer.valueOf(id)) == RecyclerViewItemState.STATE_CLOSE) {
            openItem(id);
        }
    }

    @Override
    public boolean getOpenOnlyOne() {
        return this.openOnlyOne;
    }

    @Override
    public void openItem(int id) {
        ItemHelper.DefaultImpls.openItem(this, id);
    }

    @Override
    public boolean isSelectItem() {
        return ItemHelper.DefaultImpls.isSelectItem(this);
    }

    @Override
    public void clear() {
        ItemHelper.DefaultImpls.clear(this);
    }

    @Override
    public void unbind(int position) {
        ItemHelper.DefaultImpls.unbind(this, position);
    }
}
