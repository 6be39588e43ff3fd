/*
 * Shows the settings of the chart's selected drawing tool as a vertical list, where the user can
 * add or delete Fibonacci levels. onViewCreated first builds the RecyclerView and its adapter,
 * wiring the adapter's callbacks to presenter methods, and then asks the presenter to push the
 * list. The presenter answers through showList, which hands the items to the adapter. That order
 * matters: showList uses mDrawingSettingAdapter, which is null until initIndicatorSetting runs.
 * Views are found through a per-fragment cache, which onDestroyView clears after detaching the
 * adapter.
 */
package com.lorrerel.view.main.chart.chartMenu.drawingSetting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.utils.extensions.FragmentUtils;
import com.lorrerel.utils.extensions.RecyclerViewExtensionsKt;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciLevelOptions;
import com.lorrerel.view.mvp.BaseMvpFragment;

import java.util.HashMap;
import java.util.List;

public final class DrawingSettingFragment extends BaseMvpFragment implements DrawingSettingView {
    public static final Companion Companion = new Companion();
    // The chart screen calls it on the class.
    public static DrawingSettingFragment newInstance() {
        return Companion.newInstance();
    }
    private LinearLayoutManager mLinearManager;
    private DrawingSettingAdapter mDrawingSettingAdapter;
    /**
     * Maps view ids to found views. It is created on the first lookup and cleared when the view is
     * destroyed, so views from an old layout are not returned.
     */
    private HashMap viewCache;
    // The presenter is resolved lazily from the Koin scope of the host.
    private final Lazy presenter$delegate = LazyKt.lazy(new Function0<DrawingSettingPresenter>() {
        @Override
        public DrawingSettingPresenter invoke() {
            // The cast needs the current activity to be a LifecycleOwner, or the first
            // getPresenter call throws ClassCastException.
            org.koin.core.scope.Scope scope = org.koin.androidx.scope.LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) getCurrentActivity());
            // With no qualifier and no parameters, Koin returns the default definition for
            // DrawingSettingPresenter.
            org.koin.core.qualifier.Qualifier qualifier = null;
            Function0 parameters = null;

            return (DrawingSettingPresenter) scope.get(Reflection.getOrCreateKotlinClass(DrawingSettingPresenter.class), qualifier, parameters);
        }
    });

    @Override
    public final DrawingSettingPresenter getPresenter() {
        Lazy presenterDelegate = this.presenter$delegate;
        // The lambda runs on the first call only; each later call returns that same presenter.
        return (DrawingSettingPresenter) presenterDelegate.getValue();
    }

    public DrawingSettingFragment() {
    }

    @Override
    public void backPress() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initIndicatorSetting();
        // This must come after initIndicatorSetting, because the presenter calls showList, which
        // needs the adapter.
        this.getPresenter().showDrawingSettingsList();
    }

    @Override
    public void onDestroyView() {
        FragmentUtils.cleanUp(this);
        RecyclerView indicatorSettingList = (RecyclerView) _$_findCachedViewById(com.lorrerel.R.id.indicatorSettingList);
        // Detaching the adapter before super.onDestroyView stops the list from holding the adapter
        // and the presenter callbacks it captured.
        indicatorSettingList.setAdapter(null);
        super.onDestroyView();
        // The cache is cleared after super, so lookups for the next view hierarchy search the new
        // root.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(com.lorrerel.utradedelta.R.layout.fragment_indicators_setting, container, false);
    }

    private void initIndicatorSetting() {
        Context context = this.getAppContext();
        this.mLinearManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        Function0<Unit> pressAddLevel = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getPresenter().pressAddLevel();
                return Unit.INSTANCE;
            }
        };
        Function1<FibonacciLevelOptions, Unit> pressDeleteLevel = new Function1<FibonacciLevelOptions, Unit>() {
            @Override
            public Unit invoke(FibonacciLevelOptions it) {
                getPresenter().pressDeleteLevel(it);
                return Unit.INSTANCE;
            }
        };
        // The adapter calls this; it passes 0 to the list extension updateVisibleItem.
        Function0<Unit> updateVisibleItem = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                RecyclerView indicatorSettingList = (RecyclerView) _$_findCachedViewById(com.lorrerel.R.id.indicatorSettingList);
                RecyclerViewExtensionsKt.updateVisibleItem(indicatorSettingList, 0);
                return Unit.INSTANCE;
            }
        };
        // The constructor takes the delete callback first, then add, then refresh.
        DrawingSettingAdapter adapter = new DrawingSettingAdapter(pressDeleteLevel, pressAddLevel, updateVisibleItem);
        // Stable ids let RecyclerView keep rows matched to items when setItems replaces the list.
        adapter.setHasStableIds(true);
        this.mDrawingSettingAdapter = adapter;
        ((RecyclerView) this._$_findCachedViewById(com.lorrerel.R.id.indicatorSettingList)).setHasFixedSize(true);
        RecyclerView indicatorSettingList = (RecyclerView) this._$_findCachedViewById(com.lorrerel.R.id.indicatorSettingList);
        // Without an item animator, the list redraws at once after a level is added or deleted.
        indicatorSettingList.setItemAnimator(null);
        indicatorSettingList = (RecyclerView) this._$_findCachedViewById(com.lorrerel.R.id.indicatorSettingList);
        indicatorSettingList.setLayoutManager(this.mLinearManager);
        indicatorSettingList = (RecyclerView) this._$_findCachedViewById(com.lorrerel.R.id.indicatorSettingList);
        indicatorSettingList.setAdapter(this.mDrawingSettingAdapter);
    }

    @Override
    public void showList(List<Object> drawingProperty) {
        // This throws NullPointerException if it is called before onViewCreated has built the
        // adapter.
        this.mDrawingSettingAdapter.setItems(drawingProperty);
    }

    // Looks up views by id once and keeps them for later calls.
    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A missing entry and an id whose lookup returned null both lead to a new findViewById on
        // the root.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // With no root view, before onCreateView or after it is destroyed, null is
                // returned and nothing is cached.
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Holds the factory that the static newInstance forwards to.
     */
    public static final class Companion {
        public final DrawingSettingFragment newInstance() {
            return new DrawingSettingFragment();
        }

        private Companion() {
        }
    }
}
