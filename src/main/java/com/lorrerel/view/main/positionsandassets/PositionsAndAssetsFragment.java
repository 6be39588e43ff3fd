/*
 * Hosts the positions and assets tabs and hands its child fragment manager to a presenter from the
 * activity's Koin scope, which puts the chosen tab's content inside this fragment. Tab buttons
 * first mark themselves selected locally and then tell the presenter the tab index. The presenter
 * calls back to set up the tabs, select one, or hide the assets tab.
 */
package com.lorrerel.view.main.positionsandassets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import com.lorrerel.utils.side.PositionsAndAssetsPanelType;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.mvp.BaseMvpFragment;

import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/** The positions and assets tabs; the presenter puts the chosen tab's fragment in the container. */
public final class PositionsAndAssetsFragment extends BaseMvpFragment<PositionsAndAssetsView, PositionsAndAssetsPresenter> implements PositionsAndAssetsView {
    public static final Companion Companion = new Companion();

    /**
     * Resolved lazily from the activity's current Koin scope, so it first needs the fragment
     * attached.
     */
    private final Lazy<PositionsAndAssetsPresenter> presenterDelegate = LazyKt.lazy(() -> (PositionsAndAssetsPresenter) LifecycleOwnerExtKt
            .getCurrentScope((LifecycleOwner) requireActivity())
            .get(Reflection.getOrCreateKotlinClass(PositionsAndAssetsPresenter.class), (Qualifier) null, (Function0) null));

    @Override
    protected PositionsAndAssetsPresenter getPresenter() {
        return presenterDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_positions_and_assets, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child manager, not the activity's, so tab fragments live and die with this fragment.
        getPresenter().initViews(getChildFragmentManager());
    }

    @Override
    public void initTabs() {
        Button positions = (Button) getViewById(R.id.btnTabPositions);
        Button assets = (Button) getViewById(R.id.btnTabAssets);
        // Index 0 is the positions tab and 1 the assets tab; the selection is shown before the
        // presenter acts.
        positions.setOnClickListener(v -> {
            selectTab(PositionsAndAssetsPanelType.POSITIONS);
            getPresenter().pressTab(0, getChildFragmentManager());
        });
        assets.setOnClickListener(v -> {
            selectTab(PositionsAndAssetsPanelType.ASSETS);
            getPresenter().pressTab(1, getChildFragmentManager());
        });
    }

    @Override
    public void selectTab(PositionsAndAssetsPanelType panelType) {
        // Both buttons are set on each call, so only the matching one stays selected; a panel type
        // that is neither leaves both unselected.
        getViewById(R.id.btnTabPositions).setSelected(panelType == PositionsAndAssetsPanelType.POSITIONS);
        getViewById(R.id.btnTabAssets).setSelected(panelType == PositionsAndAssetsPanelType.ASSETS);
    }

    @Override
    public void setAssetsAllowed(boolean isAllowed) {
        // GONE rather than INVISIBLE, so the hidden tab takes no layout space; the selection is
        // left as it was.
        getViewById(R.id.btnTabAssets).setVisibility(isAllowed ? View.VISIBLE : View.GONE);
    }

    public static final class Companion {
        private Companion() {
        }

        public final PositionsAndAssetsFragment newInstance() {
            return new PositionsAndAssetsFragment();
        }
    }
}
