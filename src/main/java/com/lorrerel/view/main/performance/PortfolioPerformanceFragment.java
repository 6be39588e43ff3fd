/*
 * Shows a portfolio's performance as a sector diagram, a projected balance, total returns and a
 * sortable list of instruments. A presenter resolved lazily from Koin fills these through the
 * view-interface methods, and the fragment sends user actions (item taps, column header taps) back
 * to it. Widgets are found through a cache that fills on first lookup and is emptied when the view
 * is destroyed. A checkbox swaps between two constraint arrangements with a 200 ms animated
 * transition.
 */
package com.lorrerel.view.main.performance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.lorrerel.ResourceIds.AppResourceIds;
import com.lorrerel.core.models.processors.portfolio.PreparePerformanceFields;
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument;
import com.lorrerel.utils.enums.SortDirectionType;
import com.lorrerel.utils.extensions.Formatter;
import com.lorrerel.utils.extensions.RecyclerViewExtensionsKt;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.DividerItemDecoration;
import com.lorrerel.view.customViews.TextViewSort;
import com.lorrerel.view.customViews.sectorDiagram.Sector;
import com.lorrerel.view.customViews.sectorDiagram.SectorDiagram;
import com.lorrerel.view.mvp.BaseMvpFragment;
import com.lorrerel.view.mvp.BaseMvpPresenter;

import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import java.util.HashMap;
import java.util.List;

public final class PortfolioPerformanceFragment extends BaseMvpFragment implements PortfolioPerformanceView {


    /**
     * Lazy so that requireActivity runs only on first use; that first use must come after the
     * fragment is attached, or requireActivity throws.
     */
    private final Lazy<PortfolioPerformancePresenter> presenterDelegate;

    @NotNull
    protected PortfolioPerformancePresenter getPresenter() {
        return presenterDelegate.getValue();
    }

    /**
     * One transition instance serves both branches of the diagram toggle, so both layout changes
     * animate for 200 ms.
     */
    @NotNull
    private final AutoTransition autoTransition;

    /**
     * Header column that currently shows the sort arrow. It is set to column 0 in onViewCreated,
     * so addSortDirection must not run before then; each header tap clears the old arrow before
     * this field moves to the tapped column.
     */
    private TextViewSort mColumnForSort;
    private LinearLayoutManager mLayoutManager;
    /**
     * Built in initPerformanceList, so updateAllList is only valid after onViewCreated.
     */
    private PerformanceRvAdapter mPerformanceRvAdapter;

    public PortfolioPerformanceFragment() {
        // The presenter is resolved lazily from the Koin scope of the lifecycle owner
        presenterDelegate = LazyKt.lazy(() -> {
            // The presenter comes from the activity's current Koin scope, with no qualifier and no
            // parameters.
            Scope scope = LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) requireActivity());
            return (PortfolioPerformancePresenter) scope.get(Reflection.getOrCreateKotlinClass(PortfolioPerformancePresenter.class),
                    (Qualifier) null, (Function0) null);
        });
        AutoTransition transition = new AutoTransition();
        transition.setDuration(200L);
        autoTransition = transition;
    }

    @Override
    public BaseMvpPresenter getMvpPresenter() {
        return getPresenter();
    }

    /**
     * Each call appends one more sector; sectors pile up until clearSectorDiagram, and
     * redrawSectorDiagram repaints them. The percent is handed over as a lambda that returns the
     * captured value.
     */
    @Override
    public void addSectorToDiagram(int color, double percent) {
        ((SectorDiagram) getViewById(AppResourceIds.sectorDiagram)).addSector((Sector sector) -> {
            sector.setColor(color);
            sector.setPercent(() -> percent);
            return Unit.INSTANCE;
        });
    }

    /**
     * The update is posted to the list's queue so it runs after pending layout work; a null item
     * is dropped inside the posted task.
     */
    @Override
    public void selectItem(final PortfolioInstrument item) {
        ((RecyclerView) getViewById(AppResourceIds.assetList)).post(() -> {
            if (item != null) {
                RecyclerView recyclerView = (RecyclerView) getViewById(AppResourceIds.assetList);
                RecyclerViewExtensionsKt.updateVisibleItem(recyclerView, item);
            }
        });
    }

    /**
     * Acts on whichever header is in mColumnForSort; an enum value other than the two listed
     * leaves the arrow as it is.
     */
    @Override
    public void addSortDirection(@NotNull SortDirectionType sortDirection) {
        switch (sortDirection) {
            case SORT_DIRECTION_UP:
                mColumnForSort.setSortUp();
                break;
            case SORT_DIRECTION_DOWN:
                mColumnForSort.setSortDown();
                break;
        }
    }

    /**
     * Posted so the diagram is laid out first; differs from selectSectorInDiagram only in passing
     * false as the second argument.
     */
    @Override
    public void animateSectorInDiagram(Integer position) {
        ((SectorDiagram) getViewById(AppResourceIds.sectorDiagram)).post(() -> ((SectorDiagram) getViewById(AppResourceIds.sectorDiagram)).selectSector(position, false));
    }

    /**
     * Text and colour go to the same view, so one call updates both.
     */
    @Override
    public void setTotalReturns(@NotNull String value, int color) {
        TextView txtTotalReturns = (TextView) getViewById(AppResourceIds.txtTotalReturns);
        txtTotalReturns.setText(value);
        ((TextView) getViewById(AppResourceIds.txtTotalReturns)).setTextColor(color);
    }

    @Override
    public void setTableHeader(@NotNull String column0, @NotNull String column1) {
        TextViewSort txtTableColumn0 = (TextViewSort) getViewById(AppResourceIds.txtTableColumn0);
        txtTableColumn0.setText(column0);
        TextViewSort txtTableColumn1 = (TextViewSort) getViewById(AppResourceIds.txtTableColumn1);
        txtTableColumn1.setText(column1);
    }

    /**
     * GONE rather than INVISIBLE, so the placeholder takes no space; the diagram toggle copies
     * this visibility when it restores the layout.
     */
    @Override
    public void setVisiblePlaceholder(boolean isVisible) {
        TextView txtPlaceHolderText = (TextView) getViewById(AppResourceIds.txtPlaceHolderText);
        txtPlaceHolderText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Same posting as animateSectorInDiagram, but passes true as the second argument.
     */
    @Override
    public void selectSectorInDiagram(Integer position) {
        ((SectorDiagram) getViewById(AppResourceIds.sectorDiagram)).post(() -> ((SectorDiagram) getViewById(AppResourceIds.sectorDiagram)).selectSector(position, true));
    }

    @Override
    public void setProjectedBalance(@NotNull String value) {
        TextView txtBalance = (TextView) getViewById(AppResourceIds.txtBalance);
        txtBalance.setText(value);
    }

    @Override
    public void clearSectorDiagram() {
        ((SectorDiagram) getViewById(AppResourceIds.sectorDiagram)).clear();
    }

    @Override
    public void redrawSectorDiagram() {
        ((SectorDiagram) getViewById(AppResourceIds.sectorDiagram)).redraw();
    }

    @Override
    public void updateAllList() {
        mPerformanceRvAdapter.notifyDataSetChanged();
    }

    /**
     * Passes 0 to the list extension's updateVisibleItem, unlike selectItem, which passes an
     * instrument.
     */
    @Override
    public void updateVisibleItemInList() {
        RecyclerView assetList = (RecyclerView) getViewById(AppResourceIds.assetList);
        RecyclerViewExtensionsKt.updateVisibleItem(assetList, 0);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_performance, container, false);
    }

    /**
     * The list is cleared before the cache is emptied, so its lookup can still reuse the cached
     * entry. Emptying the cache afterwards makes the next view instance look up its own widgets
     * rather than the destroyed ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RecyclerView assetList = (RecyclerView) getViewById(AppResourceIds.assetList);
        RecyclerViewExtensionsKt.clear(assetList);
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter listens from each resume to the next pause, and asks for the portfolio on each resume.
        getPresenter().onCreate();
        getPresenter().onResume();
    }

    /**
     * The adapter is given the presenter's own list and its field preparer, so updateAllList only
     * has to signal a change. Row taps go back to pressItem.
     */
    private void initPerformanceList() {
        Context context = requireContext().getApplicationContext();
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        List<PortfolioInstrument> performanceList = getPresenter().getPerformanceList();
        FragmentManager childFragmentManager = getChildFragmentManager();

        PreparePerformanceFields preparePerformanceFields = getPresenter().getPreparePerformanceFields();
        mPerformanceRvAdapter = new PerformanceRvAdapter(performanceList, childFragmentManager, preparePerformanceFields, item -> {
            getPresenter().pressItem(item);

            return Unit.INSTANCE;
        });
        // Stable ids must be set before the adapter is attached, because RecyclerView.Adapter
        // throws if it already has observers.
        mPerformanceRvAdapter.setHasStableIds(true);
        ((RecyclerView) getViewById(AppResourceIds.assetList)).setHasFixedSize(true);
        RecyclerView recyclerView = (RecyclerView) getViewById(AppResourceIds.assetList);
        // With no item animator, in-place updates from updateVisibleItem redraw at once instead of
        // cross-fading.
        recyclerView.setItemAnimator(null);
        ((RecyclerView) getViewById(AppResourceIds.assetList))
                .addItemDecoration(new DividerItemDecoration(getCurrentContext().getDrawable(R.drawable.divider_portfolio_list)));

        RecyclerView recyclerView2 = (RecyclerView) getViewById(AppResourceIds.assetList);
        recyclerView2.setLayoutManager(mLayoutManager);
        RecyclerView recyclerView1 = (RecyclerView) getViewById(AppResourceIds.assetList);
        // The adapter is attached last, after the layout manager and the divider decoration are in
        // place.
        recyclerView1.setAdapter(mPerformanceRvAdapter);
    }

    /**
     * Order matters: the list is built first, then the listeners are wired, and finally column 0
     * is made the sort column with a down arrow, which every later header tap relies on.
     */
    @Override
    public void onViewCreated(@NotNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPerformanceList();

        ((CheckBox) getViewById(AppResourceIds.btnDiagram)).setOnCheckedChangeListener((btnDiagram, isChecked) -> {
            ConstraintSet constraintSet;
            final ConstraintLayout constraintContainer = (ConstraintLayout) getViewById(AppResourceIds.container);
            if (isChecked) {
                // Hide the diagram and line up balance and returns in one row next to the toggle
                TransitionManager.beginDelayedTransition(constraintContainer, autoTransition);
                constraintSet = new ConstraintSet();
                // Cloning the live container keeps the current positions, so only the constraints
                // named below change.
                constraintSet.clone(constraintContainer);
                constraintSet.setVisibility(R.id.sectorDiagram, ConstraintSet.GONE);
                constraintSet.clear(R.id.txtBalance, ConstraintSet.START);
                constraintSet.clear(R.id.txtTotalReturns, ConstraintSet.START);
                constraintSet.clear(R.id.txtTotalReturns, ConstraintSet.BOTTOM);
                constraintSet.clear(R.id.txtBalance, ConstraintSet.END);
                constraintSet.connect(R.id.txtTotalReturns, ConstraintSet.START, R.id.txtBalance, ConstraintSet.END);
                constraintSet.connect(R.id.txtTotalReturns, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(R.id.txtTotalReturns, ConstraintSet.BOTTOM, R.id.layoutSortList, ConstraintSet.TOP);
                constraintSet.connect(R.id.txtBalance, ConstraintSet.END, R.id.txtTotalReturns, ConstraintSet.START);
                constraintSet.connect(R.id.txtBalance, ConstraintSet.START, R.id.btnDiagram, ConstraintSet.END);
                // The 20 dp gap is converted to pixels, since ConstraintSet margins are in pixels.
                constraintSet.connect(R.id.layoutSortList, ConstraintSet.TOP, R.id.btnDiagram, ConstraintSet.BOTTOM, (int) Formatter.dpToPx(20));
            } else {
                TransitionManager.beginDelayedTransition(constraintContainer, autoTransition);
                constraintSet = new ConstraintSet();
                // Cloning from the XML layout resets every constraint to its default, which would
                // also reset the placeholder's visibility. The next lines copy the current
                // visibility back, so the state set by setVisiblePlaceholder survives.
                constraintSet.clone(requireContext().getApplicationContext(), R.layout.fragment_portfolio_performance);
                TextView txtPlaceHolderText = (TextView) getViewById(AppResourceIds.txtPlaceHolderText);
                constraintSet.setVisibility(R.id.txtPlaceHolderText, txtPlaceHolderText.getVisibility());
            }
            // Applied after beginDelayedTransition, so the change animates with autoTransition.
            constraintSet.applyTo(constraintContainer);
        });
        ((TextViewSort) getViewById(AppResourceIds.txtTableColumn0)).setOnClickListener((View view1) -> {
                // The old column's arrow is cleared first, then this column becomes current, then
                // the presenter gets the column index, 0 here.
                mColumnForSort.clearSort();
                mColumnForSort = (TextViewSort) getViewById(AppResourceIds.txtTableColumn0);
                getPresenter().pressSortList(0);
        });
        ((TextViewSort) getViewById(AppResourceIds.txtTableColumn1)).setOnClickListener((View view1) -> {
            // Same sequence as the first header, with index 1.
            mColumnForSort.clearSort();
            mColumnForSort = (TextViewSort) getViewById(AppResourceIds.txtTableColumn1);
            getPresenter().pressSortList(1);
        });
        mColumnForSort = (TextViewSort) getViewById(AppResourceIds.txtTableColumn0);
        mColumnForSort.setSortDown();
    }

    /**
     * Raw map from boxed view id to View, created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view, or finds it under the root view and caches it. It returns null when
     * there is no root view. A null from findViewById is stored too, but because the stored value
     * reads back as null, the lookup is tried again on the next call.
     */
    @Override
    public View getViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(viewId);
                viewCache.put(viewId, view);
            } else
                return null;
        }
        return view;
    }

    /**
     * Does nothing if no lookup has ever happened.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the fragment with no arguments bundle; all data comes from the presenter.
         */
        public final PortfolioPerformanceFragment newInstance() {
            return new PortfolioPerformanceFragment();
        }
    }
}
