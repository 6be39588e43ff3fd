package com.lorrerel.view.main.positionsandassets;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.side.PositionsAndAssetsPanelType;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

public final class PositionsAndAssetsPresenter extends BaseMvpPresenterImpl<PositionsAndAssetsView> {
    public static final Companion Companion = new Companion();
    private final Context context;
    private PositionsAndAssetsPanelType lastMode;
    private final MainRouter router;

    private final boolean isAssetsAllowed() {
        return com.lorrerel.core.app.session.SessionManager.Companion.getInstance().getAccount().getSettings().isAssetsAllowed();
    }

    public PositionsAndAssetsPresenter(Context context2, MainRouter mainRouter) {
        Intrinsics.checkParameterIsNotNull(context2, "context");
        Intrinsics.checkParameterIsNotNull(mainRouter, "router");
        this.context = context2;
        this.router = mainRouter;
        this.lastMode = PositionsAndAssetsPanelType.POSITIONS;
    }

    private final void showPositions(FragmentManager fragmentManager) {
        this.router.goToPositions(R.id.positions_and_assets_container, fragmentManager);
    }

    private final void showAssets(FragmentManager fragmentManager) {
        this.router.goToAssets(R.id.positions_and_assets_container, fragmentManager);
    }

    public final void pressTab(int i, FragmentManager fragmentManager) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "childFragmentManager");
        if (i != 0) {
            if (i == 1) {
                this.lastMode = PositionsAndAssetsPanelType.ASSETS;
                showAssets(fragmentManager);
                return;
            }
            return;
        }
        this.lastMode = PositionsAndAssetsPanelType.POSITIONS;
        showPositions(fragmentManager);
    }

    public final void initViews(FragmentManager fragmentManager) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "childFragmentManager");
        PositionsAndAssetsView view = (PositionsAndAssetsView) getView();
        if (view != null) {
            view.initTabs();
        }
        PositionsAndAssetsView view2 = (PositionsAndAssetsView) getView();
        if (view2 != null) {
            view2.selectTab(this.lastMode);
        }
        PositionsAndAssetsView view3 = (PositionsAndAssetsView) getView();
        if (view3 != null) {
            view3.setAssetsAllowed(isAssetsAllowed());
        }
        switch (this.lastMode) {
            case POSITIONS:
                showPositions(fragmentManager);
                break;
            case ASSETS:
                showAssets(fragmentManager);
                break;
            default:
                break;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
