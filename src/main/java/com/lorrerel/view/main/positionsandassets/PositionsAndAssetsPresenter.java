package com.lorrerel.view.main.positionsandassets;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import c.Metadata;
import c.g.b.DefaultConstructorMarker;
import c.g.b.Intrinsics;

import com.lorrerel.utils.side.PositionsAndAssetsPanelType;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

@Metadata(a = {1, 1, 15}, b = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\u0018\0 \u00172\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0017B\u0015\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0006\u0010\r\u001a\u00020\u000eJ\u000e\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u0010\u001a\u00020\u0011J\u0016\u0010\u0012\u001a\u00020\u000e2\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0010\u001a\u00020\u0011J\u0010\u0010\u0015\u001a\u00020\u000e2\u0006\u0010\u0010\u001a\u00020\u0011H\u0002J\u0010\u0010\u0016\u001a\u00020\u000e2\u0006\u0010\u0010\u001a\u00020\u0011H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\b\u001a\u00020\t8BX\u0082\u0004\u00a2\u0006\u0006\u001a\u0004\b\b\u0010\nR\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018", c = {"Lcom/lorrerel/view/main/positionsAndAssets/PositionsAndAssetsPresenter;", "Lcom/lorrerel/view/mvp/BaseMvpPresenterImpl;", "Lcom/lorrerel/view/main/positionsAndAssets/PositionsAndAssetsView;", "context", "Landroid/content/Context;", "router", "Lcom/lorrerel/view/main/MainRouter;", "(Landroid/content/Context;Lcom/lorrerel/view/main/MainRouter;)V", "isAssetsAllowed", "", "()Z", "lastMode", "Lcom/lorrerel/utils/enums/PositionsAndAssetsPanelType;", "backPress", "", "initViews", "childFragmentManager", "Landroidx/fragment/app/FragmentManager;", "pressTab", "position", "", "showAssets", "showPositions", "Companion", "app_UOBRelease"})
public final class PositionsAndAssetsPresenter extends BaseMvpPresenterImpl<PositionsAndAssetsView> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final Context context;
    private PositionsAndAssetsPanelType lastMode;
    private final MainRouter router;

    private final boolean isAssetsAllowed() {
        return com.lorrerel.core.app.session.SessionManager.Companion.getInstance().getAccount().getSettings().isAssetsAllowed();
    }

    public PositionsAndAssetsPresenter(Context context2, MainRouter mainRouter) {
        Intrinsics.b(context2, "context");
        Intrinsics.b(mainRouter, "router");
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
        Intrinsics.b(fragmentManager, "childFragmentManager");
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
        Intrinsics.b(fragmentManager, "childFragmentManager");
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

    @Metadata(a = {1, 1, 15}, b = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", c = {"Lcom/lorrerel/view/main/positionsAndAssets/PositionsAndAssetsPresenter$Companion;", "", "()V", "POSITIONS_AND_ASSETS_CONTAINER", "", "app_UOBRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
