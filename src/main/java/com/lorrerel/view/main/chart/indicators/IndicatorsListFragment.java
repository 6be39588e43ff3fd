package com.lorrerel.view.main.chart.indicators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.core.models.data.IndicatorClickData;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.mvp.BaseMvpFragment;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \u001b2\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0002:\u0001\u001bB\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\f\u001a\u00020\rH\u0016J\b\u0010\u000e\u001a\u00020\rH\u0002J&\u0010\u000f\u001a\u0004\u0018\u00010\u00102\u0006\u0010\u0011\u001a\u00020\u00122\b\u0010\u0013\u001a\u0004\u0018\u00010\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u0016J\u001a\u0010\u0017\u001a\u00020\r2\u0006\u0010\u0018\u001a\u00020\u00102\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u0016J\b\u0010\u0019\u001a\u00020\rH\u0016J\b\u0010\u001a\u001a\u00020\rH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u001b\u0010\u0007\u001a\u00020\u00038TX\u0094\u0084\u0002\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\b\u0010\t\u00a8\u0006\u001c", d2 = {"Lcom/lorrerel/view/main/chart/chartMenu/indicatorsList/IndicatorsListFragment;", "Lcom/lorrerel/view/mvp/BaseMvpFragment;", "Lcom/lorrerel/view/main/chart/chartMenu/indicatorsList/IndicatorsListView;", "Lcom/lorrerel/view/main/chart/chartMenu/indicatorsList/IndicatorsListPresenter;", "()V", "mIndicatorsExpandableRvAdapter", "Lcom/lorrerel/view/main/chart/chartMenu/indicatorsList/IndicatorsExpandableRvAdapter;", "presenter", "getPresenter", "()Lcom/lorrerel/view/main/chart/chartMenu/indicatorsList/IndicatorsListPresenter;", "presenter$delegate", "Lkotlin/Lazy;", "backPress", "", "initIndicatorsExpandableList", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "view", "openGroupInList", "updateAllList", "Companion", "app_BrokerRelease"})
public final class IndicatorsListFragment extends BaseMvpFragment<IndicatorsListView, IndicatorsListPresenter> implements IndicatorsListView {
    private final Lazy presenterLazy;
    private IndicatorsExpandableRvAdapter mIndicatorsExpandableRvAdapter;

    private HashMap viewCache;
    public final static Companion companion = new Companion(null);
    // The chart screen calls it on the class.
    public static IndicatorsListFragment newInstance() {
        return companion.newInstance();
    }

    @Override
    public void backPress() {
        getPresenter().backPress();
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    protected IndicatorsListPresenter getPresenter() {
        Lazy presenterLazy = this.presenterLazy;
        KProperty kProrepty = $$delegatedProperties[0];
        return (IndicatorsListPresenter) presenterLazy.getValue();
    }

    public void openGroupInList() {
        IndicatorsExpandableRvAdapter indicatorsExpandableRvAdapter = this.mIndicatorsExpandableRvAdapter;
        if (indicatorsExpandableRvAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicatorsExpandableRvAdapter");
        }
        int count = indicatorsExpandableRvAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
                ((ExpandableListView) _$_findCachedViewById(com.lorrerel.R.id.containerExpantableListIndicators)).expandGroup(i);
        }
    }

    private final void initIndicatorsExpandableList() {
        mIndicatorsExpandableRvAdapter = (new IndicatorsExpandableRvAdapter(new Function1<IndicatorClickData, Unit>() {
            @Override
            public Unit invoke(IndicatorClickData indicatorClickData) {
                invoke2(indicatorClickData);
                return Unit.INSTANCE;
            }

            public final void invoke2(IndicatorClickData indicatorClickData) {
                Intrinsics.checkParameterIsNotNull(indicatorClickData, "indicatorClickData");
                int action = indicatorClickData.getAction();
                if (action != 0) {
                    if (action != 1) {
                        if (action != 2) {
                            if (action == 3) {
                                IndicatorsListFragment.this.getPresenter().pressIndicatorAdd(indicatorClickData.getEIndicator());
                            }
                        } else {
                            IndicatorsListFragment.this.getPresenter().pressIndicatorRemove(indicatorClickData.getPosition());
                        }
                    } else {
                        IndicatorsListFragment.this.getPresenter().pressIndicatorEdit(indicatorClickData.getPosition());
                    }
                } else {
                    IndicatorsListFragment.this.getPresenter().pressIndicator(indicatorClickData.getEIndicator(), indicatorClickData.getPosition());
                }
            }
        }));
        IndicatorsExpandableRvAdapter indicatorsExpandableRvAdapter = this.mIndicatorsExpandableRvAdapter;
        if (indicatorsExpandableRvAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicatorsExpandableRvAdapter");
        }
        indicatorsExpandableRvAdapter.setIndicators(getPresenter().getIndicatorsList());
        ((ExpandableListView) _$_findCachedViewById(com.lorrerel.R.id.containerExpantableListIndicators)).setAdapter(this.mIndicatorsExpandableRvAdapter);
    }

    @Override
    public void updateAllList() {
        IndicatorsExpandableRvAdapter indicatorsExpandableRvAdapter = this.mIndicatorsExpandableRvAdapter;
        if (indicatorsExpandableRvAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIndicatorsExpandableRvAdapter");
        }
        indicatorsExpandableRvAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_indicators, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initIndicatorsExpandableList();
        ((ExpandableListView) _$_findCachedViewById(com.lorrerel.R.id.containerExpantableListIndicators)).setOnGroupClickListener(IndicatorsGroupClickListener.INSTANCE);
        openGroupInList();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2 = (View) this.viewCache.get(Integer.valueOf(i));
        View view;
        if (view2 == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view2 = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view2);
        }
        return view2;
    }

    public IndicatorsListFragment() {
        // the presenter is resolved lazily from the Koin scope of the current activity
        this.presenterLazy = LazyKt.lazy((Function0) new Function0<IndicatorsListPresenter>() {
            @Override
            public final IndicatorsListPresenter invoke() {
                org.koin.core.scope.Scope scope = org.koin.androidx.scope.LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) getCurrentActivity());
                org.koin.core.qualifier.Qualifier qualifier = (org.koin.core.qualifier.Qualifier) null;
                Function0 function0 = (Function0) null;
                return (IndicatorsListPresenter) scope.get(Reflection.getOrCreateKotlinClass(IndicatorsListPresenter.class), qualifier, function0);
            }
        });
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", d2 = {"Lcom/lorrerel/view/main/chart/chartMenu/indicatorsList/IndicatorsListFragment$Companion;", "", "()V", "fragmentTag", "", "newInstance", "Lcom/lorrerel/view/main/chart/chartMenu/indicatorsList/IndicatorsListFragment;", "app_BrokerRelease"})
    public final static class Companion {
        public final IndicatorsListFragment newInstance() {
            IndicatorsListFragment indicatorsFragment = new IndicatorsListFragment();
            return indicatorsFragment;
        }

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    final static KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndicatorsListFragment.class), "presenter", "getPresenter()Lcom/lorrerel/view/main/chart/chartMenu/indicatorsList/IndicatorsListPresenter;"))};
}
