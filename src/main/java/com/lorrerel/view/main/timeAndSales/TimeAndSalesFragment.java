package com.lorrerel.view.main.timeAndSales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.utils.extensions.FragmentExtensionsKt;
import com.lorrerel.utils.extensions.RecyclerViewExtensionsKt;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.DividerItemDecoration;
import com.lorrerel.view.main.lookup.LookupFragment.LookupFragmentListener;
import com.lorrerel.view.mvp.BaseMvpFragment;
import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\0V\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000b\n\u0002\b\u0003\u0018\0 (2\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u00022\u00020\u0004:\u0001(B\u0005\u00a2\u0006\u0002\u0010\u0005J\b\u0010\u000f\u001a\u00020\u0010H\u0016J\b\u0010\u0011\u001a\u00020\u0010H\u0016J\b\u0010\u0012\u001a\u00020\u0010H\u0002J\u0010\u0010\u0013\u001a\u00020\u00102\u0006\u0010\u0014\u001a\u00020\u0015H\u0016J&\u0010\u0016\u001a\u0004\u0018\u00010\u00172\u0006\u0010\u0018\u001a\u00020\u00192\b\u0010\u001a\u001a\u0004\u0018\u00010\u001b2\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dH\u0016J\b\u0010\u001e\u001a\u00020\u0010H\u0016J\b\u0010\u001f\u001a\u00020\u0010H\u0016J\u0010\u0010 \u001a\u00020\u00102\u0006\u0010\u0014\u001a\u00020\u0015H\u0016J\b\u0010!\u001a\u00020\u0010H\u0016J\u001a\u0010\"\u001a\u00020\u00102\u0006\u0010#\u001a\u00020\u00172\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dH\u0016J\u0010\u0010$\u001a\u00020\u00102\u0006\u0010%\u001a\u00020&H\u0016J\b\u0010'\u001a\u00020\u0010H\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082.\u00a2\u0006\u0002\n\0R\u001b\u0010\n\u001a\u00020\u00038TX\u0094\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\f\u00a8\u0006)", d2 = {"Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesFragment;", "Lcom/lorrerel/view/mvp/BaseMvpFragment;", "Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesView;", "Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesPresenter;", "Lcom/lorrerel/view/main/lookup/LookupFragment$LookupFragmentListener;", "()V", "mLayoutManager", "Landroidx/recyclerview/widget/LinearLayoutManager;", "mTimeAndSalesRvAdapter", "Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesRvAdapter;", "presenter", "getPresenter", "()Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesPresenter;", "presenter$delegate", "Lkotlin/Lazy;", "addTradeToList", "", "backPress", "initTimeAndSalesList", "onAddInstrument", "symbolInfo", "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onDestroyView", "onPause", "onRemoveInstrument", "onResume", "onViewCreated", "view", "setVisiblePlaceHolder", "isVisible", "", "updateList", "Companion", "app_UOBRelease"})
public final class TimeAndSalesFragment extends BaseMvpFragment<TimeAndSalesView, TimeAndSalesPresenter> implements TimeAndSalesView, LookupFragmentListener {
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TimeAndSalesFragment.class), "presenter", "getPresenter()Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesPresenter;"))};
    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;
    private LinearLayoutManager mLayoutManager;
    private TimeAndSalesRvAdapter mTimeAndSalesRvAdapter;
    private final Lazy presenter$delegate = LazyKt.lazy((Function0) new PresenterFactory());

    public TimeAndSalesFragment() {
    }

    @Override
    public TimeAndSalesPresenter getPresenter() {
        return getTimeAndSalesPresenter();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void backPress() {
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesPresenter;", "invoke"})
    private final class PresenterFactory extends Lambda implements Function0 {
        PresenterFactory() {
            super(0);
        }

        // Resolves the presenter from the hosting activity's Koin scope.
        public final TimeAndSalesPresenter create() {
            Scope scope = LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) TimeAndSalesFragment.this.requireActivity());
            Qualifier qualifier = (Qualifier) null;
            Function0 parameters = (Function0) null;
            return (TimeAndSalesPresenter) scope.get(Reflection.getOrCreateKotlinClass(TimeAndSalesPresenter.class), qualifier, parameters);
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    protected TimeAndSalesPresenter getTimeAndSalesPresenter() {
        Lazy lazy = this.presenter$delegate;
        KProperty kProperty = delegatedProperties[0];
        return (TimeAndSalesPresenter) lazy.getValue();
    }

    @Override
    public void updateList() {
        TimeAndSalesRvAdapter timeAndSalesRvAdapter = this.mTimeAndSalesRvAdapter;
        if (timeAndSalesRvAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimeAndSalesRvAdapter");
        }
        timeAndSalesRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void addTradeToList() {
        TimeAndSalesRvAdapter timeAndSalesRvAdapter = this.mTimeAndSalesRvAdapter;
        if (timeAndSalesRvAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimeAndSalesRvAdapter");
        }
        timeAndSalesRvAdapter.notifyItemInserted(0);
        RecyclerView recyclerView = (RecyclerView) getViewById(com.lorrerel.R.id.timeAndSalesList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "timeAndSalesList");
        RecyclerViewExtensionsKt.scrollToTop(recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_time_and_sales, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = (RecyclerView) getViewById(com.lorrerel.R.id.timeAndSalesList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "timeAndSalesList");
        RecyclerViewExtensionsKt.clear(recyclerView);
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        getTimeAndSalesPresenter().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getTimeAndSalesPresenter().onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        initTimeAndSalesList();
        ((ImageButton) getViewById(com.lorrerel.R.id.btnLookup)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                TimeAndSalesFragment.this.getTimeAndSalesPresenter().openLookup(FragmentExtensionsKt.getNavigator(TimeAndSalesFragment.this));
            }
        });
    }

    private final void initTimeAndSalesList() {
        this.mLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        this.mTimeAndSalesRvAdapter = new TimeAndSalesRvAdapter(getTimeAndSalesPresenter().getItems());
        RecyclerView recyclerView = (RecyclerView) getViewById(com.lorrerel.R.id.timeAndSalesList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "timeAndSalesList");
        LinearLayoutManager linearLayoutManager = this.mLayoutManager;
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        ((RecyclerView) getViewById(com.lorrerel.R.id.timeAndSalesList)).setHasFixedSize(true);
        RecyclerView recyclerView2 = (RecyclerView) getViewById(com.lorrerel.R.id.timeAndSalesList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "timeAndSalesList");
        TimeAndSalesRvAdapter timeAndSalesRvAdapter = this.mTimeAndSalesRvAdapter;
        if (timeAndSalesRvAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimeAndSalesRvAdapter");
        }
        recyclerView2.setAdapter(timeAndSalesRvAdapter);
        ((RecyclerView) getViewById(com.lorrerel.R.id.timeAndSalesList)).addItemDecoration(new DividerItemDecoration(requireContext().getDrawable(R.drawable.divider_list)));
    }

    @Override
    public void onAddInstrument(SymbolInfo symbolInfo) {
        Intrinsics.checkParameterIsNotNull(symbolInfo, "symbolInfo");
        getTimeAndSalesPresenter().addInstrument(symbolInfo);
    }

    @Override
    public void onRemoveInstrument(SymbolInfo symbolInfo) {
        Intrinsics.checkParameterIsNotNull(symbolInfo, "symbolInfo");
        getTimeAndSalesPresenter().removeInstrument(symbolInfo);
    }

    @Override
    public void setVisiblePlaceHolder(boolean isVisible) {
        LinearLayout linearLayout = (LinearLayout) getViewById(com.lorrerel.R.id.placeHolder);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "placeHolder");
        linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    // Looks up views in the fragment's root view and caches them by id.
    @Override
    public View getViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", d2 = {"Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesFragment$Companion;", "", "()V", "fragmentTag", "", "newInstance", "Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesFragment;", "app_UOBRelease"})
    public static final class Companion {
        private Companion() {
        }

        public final TimeAndSalesFragment newInstance() {
            return new TimeAndSalesFragment();
        }
    }
}
