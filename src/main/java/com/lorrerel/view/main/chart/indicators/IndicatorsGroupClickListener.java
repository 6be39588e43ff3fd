package com.lorrerel.view.main.chart.indicators;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utradedelta.R;

@Metadata(mv = {1, 1, 15}, d1 = "\0\"\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\t\n\0\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u00032\u000e\u0010\u0005\u001a\n \u0004*\u0004\u0018\u00010\u00060\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\n\u00a2\u0006\u0002\b\u000b", d2 = {"<anonymous>", "", "parent", "Landroid/widget/ExpandableListView;", "kotlin.jvm.PlatformType", "v", "Landroid/view/View;", "groupPosition", "", "<anonymous parameter 3>", "", "onGroupClick"})
final class IndicatorsGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final static IndicatorsGroupClickListener INSTANCE;

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View v, int groupPosition, long id) {
        ImageView imgIndicator;
        if(expandableListView.isGroupExpanded(groupPosition)) {
            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            imgIndicator = (ImageView)v.findViewById(com.lorrerel.R.id.imgIndicator);
            imgIndicator.setImageResource(R.drawable.ic_arrow_right);
        }

        else {
            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            imgIndicator = (ImageView)v.findViewById(com.lorrerel.R.id.imgIndicator);
            imgIndicator.setImageResource(R.drawable.ic_arrow_down);
        }

        return false;
    }

    static {
        IndicatorsGroupClickListener instance = new IndicatorsGroupClickListener();
        INSTANCE = instance;
    }
}
