/*
 * Shows the drawings catalogue as an ExpandableListView grouped by drawing type, backed by a
 * presenter taken lazily from Koin. In onViewCreated it builds the adapter with a click callback
 * and loads the presenter's grouped map into it. It then attaches the shared group click listener
 * and expands every group. Later the presenter pushes refreshed maps back through updateAllList.
 * Views are looked up through a per-id cache that onDestroyView clears, so a rebuilt view
 * hierarchy is never served views from the old one.
 */
package com.lorrerel.view.main.chart.drawingsList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import com.lorrerel.ResourceIds.AppResourceIds;
import com.lorrerel.core.events.DrawingClickData;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.EDrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.mvp.BaseMvpFragment;
import com.lorrerel.view.mvp.BaseMvpPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DrawingsListFragment extends BaseMvpFragment<DrawingsListView, DrawingsListPresenter> implements DrawingsListView {
    /**
     * Kotlin-style companion holder; its newInstance just calls the no-argument constructor.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    // The chart screen calls it on the class.
    public static DrawingsListFragment newInstance() {
        return Companion.newInstance();
    }
    /**
     * Null until initDrawingsList runs. updateAllList and expandAllGroups dereference it, so they
     * need onViewCreated to have run first.
     */
    private DrawingsExpandableAdapter mDrawingsExpandableRvAdapter;
    // Presenter is resolved lazily from the Koin scope of this fragment
    private final Lazy presenterDelegate = LazyKt.lazy((Function0) () -> (DrawingsListPresenter) org.koin.androidx.scope.LifecycleOwnerExtKt
            .getCurrentScope((LifecycleOwner) requireActivity())
            .get(Reflection.getOrCreateKotlinClass(DrawingsListPresenter.class), (org.koin.core.qualifier.Qualifier) null, (Function0) null));
    /**
     * Created on first use by getViewById and emptied, not dropped, by clearViewCache.
     */
    private HashMap viewsById;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DrawingsListFragment newInstance() {
            return new DrawingsListFragment();
        }
    }

    private final void initDrawingsList() {
        this.mDrawingsExpandableRvAdapter = new DrawingsExpandableAdapter((Function1) item -> {
            DrawingClickData clickData = (DrawingClickData) item;
            // Route the adapter's click to the matching presenter action
            switch (clickData.getType()) {
                // For type 0 the presenter decides: a null position adds the catalogue drawing,
                // and a non-null one edits the drawing already placed at that position.
                case 0:
                    getPresenter().pressDrawingWithPosition(clickData.getDrawing(), clickData.getPosition());
                    break;
                case 1:
                    getPresenter().pressDrawingEdit(clickData.getPosition());
                    break;
                case 2:
                    getPresenter().pressDrawingRemove(clickData.getPosition());
                    break;
                case 3:
                    getPresenter().pressDrawing(clickData.getDrawing());
                    break;
                default:
                    break;
            }
            // The callback is a Kotlin Function1, so it must return Unit.INSTANCE rather than
            // null.
            return Unit.INSTANCE;
        });
        DrawingsExpandableAdapter drawingsExpandableAdapter = this.mDrawingsExpandableRvAdapter;
        // This is the presenter's own map instance. Later clear-and-refill calls in the presenter
        // change the same object the adapter was given.
        drawingsExpandableAdapter.setDrawings(getPresenter().getDrawings());
        ExpandableListView expandableListView = (ExpandableListView) getViewById(AppResourceIds.containerExpantableListDrawings);
        DrawingsExpandableAdapter drawingsExpandableAdapter2 = this.mDrawingsExpandableRvAdapter;
        expandableListView.setAdapter(drawingsExpandableAdapter2);
    }

    // Looks up a view by id, caching the result
    @Override
    public View getViewById(int i) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }
        View view = (View) this.viewsById.get(Integer.valueOf(i));
        // A miss, including a cached null, falls through to a fresh findViewById, so an id absent
        // earlier is retried.
        if (view == null) {
            View view2 = getView();
            // With no view (before onCreateView or after onDestroyView), it returns null and
            // caches nothing.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewsById.put(Integer.valueOf(i), view);
        }
        return view;
    }

    protected DrawingsListPresenter getPresenter() {
        Lazy lazy = this.presenterDelegate;
        return (DrawingsListPresenter) lazy.getValue();
    }

    @Override
    public void updateAllList(Map<EDrawingType, List<EDrawing>> drawings) {
        DrawingsExpandableAdapter drawingsExpandableAdapter = this.mDrawingsExpandableRvAdapter;
        drawingsExpandableAdapter.setDrawings(drawings);
    }

    @Override
    public BaseMvpPresenter getBasePresenter() {
        return (BaseMvpPresenter) getPresenter();
    }

    @Override
    public void backPress() {
        getPresenter().backPress();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewsById;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void expandAllGroups() {
        DrawingsExpandableAdapter drawingsExpandableAdapter = this.mDrawingsExpandableRvAdapter;
        int groupCount = drawingsExpandableAdapter.getGroupCount();
        // The group count comes from the adapter. The presenter drops empty categories, so for
        // example four non-empty categories expand groups 0 to 3.
        for (int i = 0; i < groupCount; i++) {
            ((ExpandableListView) getViewById(AppResourceIds.containerExpantableListDrawings)).expandGroup(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_drawings, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed keeps the next onViewCreated from reusing
        // views of the old hierarchy.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter must exist before expandAllGroups below reads its group count.
        initDrawingsList();
        ((ExpandableListView) getViewById(AppResourceIds.containerExpantableListDrawings)).setOnGroupClickListener(DrawingsGroupClickListener.INSTANCE);
        expandAllGroups();
    }
}
