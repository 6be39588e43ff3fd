/*
 * Keeps each group header's arrow icon in step with the drawings expandable list as groups are
 * tapped.
 */
package com.lorrerel.view.main.chart.drawingsList;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.lorrerel.ResourceIds.AppResourceIds;
import com.lorrerel.utradedelta.R;

// Swaps the group's arrow icon to match the state the group is about to take
final class DrawingsGroupClickListener implements ExpandableListView.OnGroupClickListener {
    /**
     * One stateless instance is shared, and the fragment attaches it to its list.
     */
    public static final DrawingsGroupClickListener INSTANCE = new DrawingsGroupClickListener();

    DrawingsGroupClickListener() {
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // isGroupExpanded reports the state before this click is handled. An expanded group is
        // about to collapse, so it gets the right arrow, and a collapsed one gets the down arrow.
        if (expandableListView.isGroupExpanded(groupPosition)) {
            ((ImageView) view.findViewById(AppResourceIds.imgDrawing)).setImageResource(R.drawable.ic_arrow_right);
        } else {
            ((ImageView) view.findViewById(AppResourceIds.imgDrawing)).setImageResource(R.drawable.ic_arrow_down);
        }
        // Returning false lets ExpandableListView go on with its own expand or collapse after the
        // icon is set.
        return false;
    }
}
