package com.lorrerel.view.main;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.events.store.EnumItem;
import com.lorrerel.core.events.LayoutSizeStore;
import com.lorrerel.core.enummap.WatchlistInitializer;
import com.lorrerel.core.app.tracking.SessionInitializer;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.records.ProductDocument;
import com.lorrerel.profinanceapi.models.messages.ActionType;
import com.lorrerel.utils.extensions.CommonKt;
import com.lorrerel.utils.extensions.ThemeAttributes;
import com.lorrerel.utils.side.SettingType;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.main.aboutApp.AboutAppFragment;
import com.lorrerel.view.main.alerts.AlertsFragment;
import com.lorrerel.view.main.alerts.createAlert.CreateAlertFragment;
import com.lorrerel.view.main.assets.AssetsFragment;
import com.lorrerel.view.main.brokerInfo.BrokerInfoFragment;
import com.lorrerel.view.main.browser.BrowserFragment;
import com.lorrerel.view.main.changePassword.ChangePasswordFragment;
import com.lorrerel.view.main.changePassword.ChangePasswordRouter;
import com.lorrerel.view.main.changePassword.ChangePasswordType;
import com.lorrerel.view.main.chart.ChartFragment;
import com.lorrerel.view.main.dealTicket.DealTicketFragment;
import com.lorrerel.view.main.events.EventFragment;
import com.lorrerel.view.main.events.detail.EventDetailFragment;
import com.lorrerel.view.main.help.HelpFragment;
import com.lorrerel.view.main.ideas.detail.IdeasDetailFragment;
import com.lorrerel.view.main.ideas.list.IdeasFragment;
import com.lorrerel.view.main.lookup.LookupFragment;
import com.lorrerel.view.main.marketDepth.MarketDepthFragment;
import com.lorrerel.view.main.marketOperation.panels.orderEntry.OrderEntryFragment;
import com.lorrerel.view.main.marketOperation.panels.orderModify.OrderModifyFragment;
import com.lorrerel.view.main.marketOperation.panels.positionModify.PositionModifyFragment;
import com.lorrerel.view.main.more.MoreFragment;
import com.lorrerel.view.main.news.detail.NewsDetailFragment;
import com.lorrerel.view.main.news.detailContent.NewsDetailContentFragment;
import com.lorrerel.view.main.news.newsList.NewsFragment;
import com.lorrerel.view.main.orders.OrdersFragment;
import com.lorrerel.view.main.portfolio.growth.PortfolioGrowthFragment;
import com.lorrerel.view.main.portfolioManager.growth.chart.PortfolioGrowthChartFragment;
import com.lorrerel.view.main.portfolio.metrics.PortfolioMetricsFragment;
import com.lorrerel.view.main.portfolio.metrics.assets.PortfolioMetricsAssetsFragment;
import com.lorrerel.view.main.portfolio.metrics.lookup.PortfolioMetricsLookupFragment;
import com.lorrerel.view.main.performance.PortfolioPerformanceFragment;
import com.lorrerel.view.main.portfolio.performance.chart.PortfolioPerformanceChartFragment;
import com.lorrerel.view.main.portfolio.returns.PortfolioReturnsFragment;
import com.lorrerel.view.main.portfolio.returns.chart.PortfolioReturnsChartFragment;
import com.lorrerel.view.main.positions.PositionsFragment;
import com.lorrerel.view.main.positionsandassets.PositionsAndAssetsFragment;
import com.lorrerel.view.main.products.ProductsFragment;
import com.lorrerel.view.main.products.catalogue.document.list.ProductDocumentsFragment;
import com.lorrerel.view.main.settings.SettingsFragment;
import com.lorrerel.view.main.settings.section.SettingsSectionFragment;
import com.lorrerel.view.main.snapshot.SnapshotFragment;
import com.lorrerel.view.main.symbolInfo.InfoFragment;
import com.lorrerel.view.main.timeAndSales.TimeAndSalesFragment;
import com.lorrerel.view.main.tradingCentral.TradingCentralFragment;
import com.lorrerel.view.main.watchlist.WatchlistFragment;
import com.lorrerel.view.main.withdrawal.WithdrawalFragment;
import com.lorrerel.view.mvp.BaseMvpView;
import com.lorrerel.view.mvp.BaseRouter;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u00a0\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0010\0\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\t\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0006\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0011\n\u0002\u0018\u0002\n\u0002\b\u0012\u0018\0 l2\u00020\u00012\u00020\u0002:\u0001lB\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0006\u0010\u0006\u001a\u00020\u0007J\u0017\u0010\b\u001a\u00020\u00072\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\n\u00a2\u0006\u0002\u0010\u000bJ\u0016\u0010\f\u001a\u00020\u00072\u0006\u0010\r\u001a\u00020\n2\u0006\u0010\u000e\u001a\u00020\u000fJ\u0006\u0010\u0010\u001a\u00020\u0007J*\u0010\u0011\u001a\u00020\u00072\b\b\u0002\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00132\u0006\u0010\u0015\u001a\u00020\u00162\b\b\u0002\u0010\u0017\u001a\u00020\u0016J\u0006\u0010\u0018\u001a\u00020\u0007J\u0006\u0010\u0019\u001a\u00020\u0007J\u000e\u0010\u001a\u001a\u00020\u00072\u0006\u0010\u001b\u001a\u00020\u001cJ\u0017\u0010\u001d\u001a\u00020\u00072\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\n\u00a2\u0006\u0002\u0010\u000bJ\u0018\u0010\u001e\u001a\u00020\u00072\u0006\u0010\u001f\u001a\u00020\n2\b\b\u0002\u0010 \u001a\u00020\u0016J\u0006\u0010!\u001a\u00020\u0007J\u0006\u0010\"\u001a\u00020\u0007J\u000e\u0010#\u001a\u00020\u00072\u0006\u0010\u001b\u001a\u00020\u001cJ\u0006\u0010$\u001a\u00020\u0007J\b\u0010%\u001a\u00020\u0007H\u0016J6\u0010&\u001a\u00020\u00072\u0018\b\u0002\u0010'\u001a\u0012\u0012\u0004\u0012\u00020\u00130(j\b\u0012\u0004\u0012\u00020\u0013`)2\u0006\u0010*\u001a\u00020\n2\f\u0010+\u001a\b\u0012\u0004\u0012\u00020-0,J\u000e\u0010.\u001a\u00020\u00072\u0006\u0010\u001b\u001a\u00020\u001cJ\u0006\u0010/\u001a\u00020\u0007J\u0006\u00100\u001a\u00020\u0007J\u001d\u00101\u001a\u00020\u00072\b\u00102\u001a\u0004\u0018\u00010\n2\u0006\u00103\u001a\u000204\u00a2\u0006\u0002\u00105J\u0006\u00106\u001a\u00020\u0007J\u0095\u0001\u00107\u001a\u00020\u00072\u0006\u00108\u001a\u0002092\u0006\u0010:\u001a\u00020\n2\n\b\u0002\u0010;\u001a\u0004\u0018\u00010<2\n\b\u0002\u0010=\u001a\u0004\u0018\u00010\n2\n\b\u0002\u0010>\u001a\u0004\u0018\u00010\n2\n\b\u0002\u0010?\u001a\u0004\u0018\u00010\n2\n\b\u0002\u0010@\u001a\u0004\u0018\u00010A2\n\b\u0002\u0010B\u001a\u0004\u0018\u00010C2\n\b\u0002\u0010D\u001a\u0004\u0018\u00010\n2\u0006\u0010E\u001a\u00020\u00132\n\b\u0002\u0010F\u001a\u0004\u0018\u00010G2\u0010\b\u0002\u0010+\u001a\n\u0012\u0004\u0012\u00020-\u0018\u00010,\u00a2\u0006\u0002\u0010HJ\u001e\u0010I\u001a\u00020\u00072\u0006\u0010J\u001a\u00020G2\u0006\u0010:\u001a\u00020\n2\u0006\u0010E\u001a\u00020\u0013J\u0006\u0010K\u001a\u00020\u0007J\u0006\u0010L\u001a\u00020\u0007J\u0006\u0010M\u001a\u00020\u0007J\u0006\u0010N\u001a\u00020\u0007J\u0006\u0010O\u001a\u00020\u0007J\u0014\u0010P\u001a\u00020\u00072\f\u0010+\u001a\b\u0012\u0004\u0012\u00020-0,J\u0006\u0010Q\u001a\u00020\u0007J\u0006\u0010R\u001a\u00020\u0007J\u0016\u0010S\u001a\u00020\u00072\u0006\u0010T\u001a\u00020U2\u0006\u0010:\u001a\u00020\nJ\u0016\u0010V\u001a\u00020\u00072\u0006\u0010\r\u001a\u00020\n2\u0006\u0010\u000e\u001a\u00020\u000fJ\u0006\u0010W\u001a\u00020\u0007J\u0019\u0010X\u001a\u00020\u00072\f\u0010Y\u001a\b\u0012\u0004\u0012\u00020[0Z\u00a2\u0006\u0002\u0010\\J\u0006\u0010]\u001a\u00020\u0007J\u0006\u0010^\u001a\u00020\u0007J\u0006\u0010_\u001a\u00020\u0007J\u0006\u0010`\u001a\u00020\u0007J\u0006\u0010a\u001a\u00020\u0007J\u0006\u0010b\u001a\u00020\u0007J\u0015\u0010c\u001a\u00020\u00072\b\u0010d\u001a\u0004\u0018\u000104\u00a2\u0006\u0002\u0010eJ\u0006\u0010f\u001a\u00020\u0007J\u0006\u0010g\u001a\u00020\u0007J\u000e\u0010h\u001a\u00020\u00162\u0006\u0010i\u001a\u00020\u0013J\u0006\u0010j\u001a\u00020\u0007J6\u0010k\u001a\u00020\u00072\u0018\b\u0002\u0010'\u001a\u0012\u0012\u0004\u0012\u00020\u00130(j\b\u0012\u0004\u0012\u00020\u0013`)2\u0006\u0010*\u001a\u00020\n2\f\u0010+\u001a\b\u0012\u0004\u0012\u00020-0,R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006m", d2 = {"Lcom/lorrerel/view/main/MainRouter;", "Lcom/lorrerel/view/mvp/BaseRouter;", "Lcom/lorrerel/view/main/changePassword/ChangePasswordRouter;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "goToAboutApp", "", "goToAlerts", "alertId", "", "(Ljava/lang/Integer;)V", "goToAssets", "container", "childFragmentManager", "Landroidx/fragment/app/FragmentManager;", "goToBrokerInfo", "goToBrowser", "title", "", "url", "isInternal", "", "isDialog", "goToChangePassword", "goToChangeTradingPassword", "goToChart", "value", "", "goToCreateAlert", "goToDealTickets", "eventId", "justOpenIfClose", "goToEventDetail", "goToEventLog", "goToInfo", "goToLogin", "goToLoginFromChangePassword", "goToLookup", "symbolIdStringList", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "selectType", "targetFragment", "Ljava/lang/ref/WeakReference;", "Landroidx/fragment/app/Fragment;", "goToMarketDepth", "goToMore", "goToNews", "goToNewsDetail", "routeId", "newsId", "", "(Ljava/lang/Integer;J)V", "goToOnBoarding", "goToOrderEntry", "symbolID", "Lcom/lorrerel/profinanceapi/models/keys/SymbolID;", "panelID", "price", "", "operationType", "orderType", "accountId", "quantity", "Ljava/math/BigDecimal;", "productType", "Lcom/lorrerel/profinanceapi/models/enums/EProductType;", "buttonsType", "targetScreenTag", "fullOrderParam", "Lcom/lorrerel/profinanceapi/models/records/Order;", "(Lcom/lorrerel/profinanceapi/models/keys/SymbolID;ILjava/lang/Double;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/math/BigDecimal;Lcom/lorrerel/profinanceapi/models/enums/EProductType;Ljava/lang/Integer;Ljava/lang/String;Lcom/lorrerel/profinanceapi/models/records/Order;Ljava/lang/ref/WeakReference;)V", "goToOrderModify", "order", "goToOrders", "goToPerformanceChart", "goToPortfolioGrowth", "goToPortfolioMetricAssets", "goToPortfolioMetrics", "goToPortfolioMetricsLookup", "goToPortfolioPerformance", "goToPortfolioReturns", "goToPositionModify", "position", "Lcom/lorrerel/profinanceapi/models/records/Position;", "goToPositions", "goToPositionsAndAssets", "goToProductDocument", "documents", "", "Lcom/lorrerel/profinanceapi/models/records/ProductDocument;", "([Lcom/lorrerel/profinanceapi/models/records/ProductDocument;)V", "goToProducts", "goToSettings", "goToSnapshot", "goToTimeAndSales", "goToTradingCentral", "goToTradingIdeas", "goToTradingIdeasDetail", "signalID", "(Ljava/lang/Long;)V", "goToWatchlist", "goToWithdrawal", "isFragmentAlive", "fragmentTag", "onBackPress", "showLookup", "Companion", "app_ClientRelease"})
public final class MainRouter extends BaseRouter implements ChangePasswordRouter {
    public static final Companion Companion = new Companion();
    private final Context context;

    public MainRouter(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public static void goToDealTickets(MainRouter mainRouter, int eventId, boolean justOpenIfClose, int mask, Object marker) {
        mainRouter.goToDealTickets(eventId, (mask & 2) != 0 ? false : justOpenIfClose);
    }

    public static void goToOrderEntry(MainRouter mainRouter, SymbolID symbolID, int panelID, Double price, Integer operationType, Integer orderType, Integer accountId, BigDecimal quantity, ProductType productType, Integer buttonsType, String targetScreenTag, Order fullOrderParam, WeakReference targetFragment, int mask, Object marker) {
        mainRouter.goToOrderEntry(symbolID, panelID, (mask & 4) != 0 ? (Double) null : price, (mask & 8) != 0 ? (Integer) null : operationType, (mask & 16) != 0 ? (Integer) null : orderType, (mask & 32) != 0 ? (Integer) null : accountId, (mask & 64) != 0 ? (BigDecimal) null : quantity, (mask & 128) != 0 ? (ProductType) null : productType, (mask & 256) != 0 ? (Integer) null : buttonsType, targetScreenTag, (mask & 1024) != 0 ? (Order) null : fullOrderParam, (mask & 2048) != 0 ? (WeakReference) null : targetFragment);
    }

    public static void goToAlerts(MainRouter mainRouter, Integer alertId, int mask, Object marker) {
        mainRouter.goToAlerts((mask & 1) != 0 ? (Integer) null : alertId);
    }

    public static void goToBrowser(MainRouter mainRouter, String title, String url, boolean isInternal, boolean isDialog, int mask, Object marker) {
        mainRouter.goToBrowser((mask & 1) != 0 ? "" : title, url, isInternal, (mask & 8) != 0 ? true : isDialog);
    }

    public static void showLookup(MainRouter mainRouter, ArrayList symbolIdStringList, int selectType, WeakReference targetFragment, int mask, Object marker) {
        mainRouter.showLookup((mask & 1) != 0 ? new ArrayList() : symbolIdStringList, selectType, targetFragment);
    }

    public final void goToPortfolioReturns() {
        clearBackStack();
        BaseRouter.navigateTo(this, (Fragment) PortfolioReturnsFragment.Companion.newInstance(), "PortfolioReturnsFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
        CommonKt.isTablet((Function0<Unit>) () -> {
            PortfolioReturnsChartFragment chartFragment = PortfolioReturnsChartFragment.Companion.newInstance();
            BaseRouter.navigateTo(this, (Fragment) chartFragment, "PortfolioReturnsChartFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
            return Unit.INSTANCE;
        });
    }

    public final void onBackPress() {
        FragmentManager fragmentManager = (FragmentManager) this.getFragmentManager().get();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.main_container);
            BaseMvpView mvpView = (BaseMvpView) (!(fragment instanceof BaseMvpView) ? null : fragment);
            if (mvpView != null) {
                mvpView.refresh();
            }
        }

    }

    public final void goToPositions(int container, FragmentManager childFragmentManager) {
        Intrinsics.checkParameterIsNotNull(childFragmentManager, "childFragmentManager");
        BaseRouter.navigateTo(this, (Fragment) PositionsFragment.Companion.newInstance(), "PositionsFragment", container, false, childFragmentManager, false, 32, (Object) null);
    }

    public final void goToDealTickets(int eventId, boolean justOpenIfClose) {
        Iterator iterator = ((Iterable) WatchlistInitializer.companion.getEntries()).iterator();
        Object item;
        do {
            if (!iterator.hasNext()) {
                item = null;
                break;
            }
            Object element = iterator.next();
            if (((EnumItem) element).getId() == eventId) {
                item = element;
                break;
            }
        } while (true);
        if ((EnumItem) item != null) {
            FragmentManager fragmentManager = (FragmentManager) this.getFragmentManager().get();
            Fragment fragment;
            if (fragmentManager != null) {
                fragment = fragmentManager.findFragmentByTag("DealTicketFragment");
            } else {
                fragment = null;
            }
            DealTicketFragment dealTicketFragment = (DealTicketFragment) (!(fragment instanceof DealTicketFragment) ? null : fragment);
            if (dealTicketFragment != null && dealTicketFragment.isVisible() && !justOpenIfClose) {
                dealTicketFragment.updateDealTicket(eventId);
            } else if (dealTicketFragment == null) {
                this.showDialog((AppCompatDialogFragment) DealTicketFragment.Companion.newInstance(eventId), "DealTicketFragment");
            }
        }

    }

    public final void goToOrderEntry(SymbolID symbolID, int panelID, Double price, Integer operationType, Integer orderType, Integer accountId, BigDecimal quantity, ProductType productType, Integer buttonsType, String targetScreenTag, Order fullOrderParam, WeakReference<Fragment> targetFragment) {
        Intrinsics.checkParameterIsNotNull(symbolID, "symbolID");
        Intrinsics.checkParameterIsNotNull(targetScreenTag, "targetScreenTag");
        OrderEntryFragment orderEntryFragment = OrderEntryFragment.Companion.newInstance(symbolID.toString(), panelID, price, operationType, orderType, accountId, quantity, productType, buttonsType, targetScreenTag, fullOrderParam);
        if (targetFragment != null) {
            Fragment fragment = (Fragment) targetFragment.get();
            if (fragment != null) {
                orderEntryFragment.setTargetFragment(fragment, 0);
            }
        }

        this.showDialog((AppCompatDialogFragment) orderEntryFragment, "OrderEntryFragment");
    }

    public final void goToPositionModify(Position position, int accountId) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        this.showDialog((AppCompatDialogFragment) PositionModifyFragment.Companion.newInstance(position.getPositionID(), accountId), "PositionModifyFragment");
    }

    public final void goToOrderModify(Order order, int accountId, String targetScreenTag) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        Intrinsics.checkParameterIsNotNull(targetScreenTag, "targetScreenTag");
        this.showDialog((AppCompatDialogFragment) OrderModifyFragment.Companion.newInstance(order.getOrderID(), accountId, targetScreenTag), "OrderModifyFragment");
    }

    public final void goToAlerts(Integer alertId) {
        AlertsFragment alertsFragment = AlertsFragment.Companion.newInstance();
        CreateAlertFragment createAlertFragment = CreateAlertFragment.Companion.newInstance(alertId);
        if (CommonKt.isTablet$default(null, 1, null)) {
            this.clearBackStack();
            BaseRouter.navigateTo(this, (Fragment) alertsFragment, "AlertsFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
            BaseRouter.navigateTo(this, (Fragment) createAlertFragment, "CreateAlertFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
        } else {
            BaseRouter.navigateTo(this, (Fragment) alertsFragment, "AlertsFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
        }

    }

    public final void goToNewsDetail(Integer routeId, long newsId) {
        if (CommonKt.isTablet$default(null, 1, null)) {
            BaseRouter.navigateTo(this, (Fragment) NewsDetailContentFragment.Companion.newInstance(routeId, newsId), "NewsDetailContentFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
        } else {
            this.showDialog((AppCompatDialogFragment) NewsDetailFragment.Companion.newInstance(routeId, newsId), "NewsDetailFragment");
        }

    }

    public final void goToTradingIdeasDetail(Long signalID) {
        IdeasDetailFragment ideasDetailFragment = IdeasDetailFragment.Companion.newInstance(signalID);
        if (CommonKt.isTablet$default(null, 1, null)) {
            BaseRouter.navigateTo(this, (Fragment) ideasDetailFragment, "IdeasDetailFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
        } else {
            BaseRouter.navigateTo(this, (Fragment) ideasDetailFragment, "IdeasDetailFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
        }

    }

    public final void goToChart(Object value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        LayoutSizeStore.INSTANCE.saveValue(value);
        ChartFragment chartFragment = ChartFragment.Companion.newInstance();
        if (CommonKt.isPhone$default(null, 1, null)) {
            BaseRouter.navigateTo(this, (Fragment) chartFragment, "ChartFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
        } else {
            BaseRouter.navigateTo(this, (Fragment) chartFragment, "ChartFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
        }

    }

    public final void goToBrowser(String title, String url, boolean isInternal, boolean isDialog) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(url, "url");
        BrowserFragment browserFragment = BrowserFragment.Companion.newInstance(title, url);
        if (!isInternal) {
            ThemeAttributes.openUrl(this.context, url);
        } else if (!isDialog) {
            BaseRouter.navigateTo(this, (Fragment) browserFragment, "BrowserFragment", R.id.main_container, false, (FragmentManager) null, false, 48, (Object) null);
        } else {
            this.showDialog((AppCompatDialogFragment) browserFragment, "BrowserFragment");
        }

    }

    public final void goToPortfolioMetricsLookup(WeakReference<Fragment> targetFragment) {
        Intrinsics.checkParameterIsNotNull(targetFragment, "targetFragment");
        PortfolioMetricsLookupFragment lookupFragment = PortfolioMetricsLookupFragment.Companion.newInstance();
        Fragment fragment = (Fragment) targetFragment.get();
        if (fragment != null) {
            lookupFragment.setTargetFragment(fragment, 0);
        }

        this.showDialog((AppCompatDialogFragment) lookupFragment, "PortfolioMetricsLookupFragment");
    }

    public final void goToLookup(ArrayList<String> symbolIdStringList, int selectType, WeakReference<Fragment> targetFragment) {
        Intrinsics.checkParameterIsNotNull(symbolIdStringList, "symbolIdStringList");
        Intrinsics.checkParameterIsNotNull(targetFragment, "targetFragment");
        LookupFragment lookupFragment = LookupFragment.Companion.newInstance(selectType, symbolIdStringList);
        Fragment fragment = (Fragment) targetFragment.get();
        if (fragment != null) {
            lookupFragment.setTargetFragment(fragment, 0);
        }

        BaseRouter.navigateTo(this, (Fragment) lookupFragment, "LookupFragment", R.id.main_container, false, (FragmentManager) null, true, 24, (Object) null);
    }

    public final void goToProductDocument(ProductDocument[] documents) {
        Intrinsics.checkParameterIsNotNull(documents, "documents");
        this.showDialog((AppCompatDialogFragment) ProductDocumentsFragment.Companion.newInstance(documents), "ProductDocumentsFragment");
    }

    public final boolean isFragmentAlive(String fragmentTag) {
        Intrinsics.checkParameterIsNotNull(fragmentTag, "fragmentTag");
        FragmentManager fragmentManager = (FragmentManager) this.getFragmentManager().get();
        return (fragmentManager != null ? fragmentManager.findFragmentByTag(fragmentTag) : null) != null;
    }

    @Override
    public void goToLoginFromChangePassword() {
        this.goToLogin();
    }

    public final void goToAssets(int container, FragmentManager childFragmentManager) {
        Intrinsics.checkParameterIsNotNull(childFragmentManager, "childFragmentManager");
        BaseRouter.navigateTo(this, (Fragment) ((Fragment) AssetsFragment.Companion.newInstance()), "AssetsFragment", container, false, childFragmentManager, false, 32, (Object) null);
    }

    public final void goToCreateAlert(Integer alertId) {
        this.showDialog((AppCompatDialogFragment) CreateAlertFragment.Companion.newInstance(alertId), "CreateAlertFragment");
    }

    public final void goToInfo(Object value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        LayoutSizeStore.INSTANCE.saveValue(value);
        InfoFragment infoFragment = InfoFragment.Companion.newInstance();
        if (CommonKt.isPhone$default(null, 1, null)) {
            BaseRouter.navigateTo(this, (Fragment) infoFragment, "InfoFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
        } else {
            BaseRouter.navigateTo(this, (Fragment) infoFragment, "InfoFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
        }

    }

    public final void showLookup(ArrayList<String> symbolIdStringList, int selectType, WeakReference<Fragment> targetFragment) {
        Intrinsics.checkParameterIsNotNull(symbolIdStringList, "symbolIdStringList");
        Intrinsics.checkParameterIsNotNull(targetFragment, "targetFragment");
        LookupFragment lookupFragment = LookupFragment.Companion.newInstance(selectType, symbolIdStringList);
        Fragment fragment = (Fragment) targetFragment.get();
        if (fragment != null) {
            lookupFragment.setTargetFragment(fragment, 0);
        }

        this.showDialog((AppCompatDialogFragment) lookupFragment, "LookupFragment");
    }

    public final void goToLogin() {
        FragmentActivity activity = (FragmentActivity) this.getActivity().get();
        if (activity != null) {
            ServerApi.getConnectionManager().stop();
            SessionInitializer.INSTANCE.track(ActionType.LOGOUT);
            Intent intent = new Intent((Context) activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finishAfterTransition();
        }

    }

    public final void goToMarketDepth(Object value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        LayoutSizeStore.INSTANCE.saveValue(value);
        MarketDepthFragment marketDepthFragment = MarketDepthFragment.Companion.newInstance();
        if (CommonKt.isPhone$default(null, 1, null)) {
            BaseRouter.navigateTo(this, (Fragment) marketDepthFragment, "MarketDepthFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
        } else {
            BaseRouter.navigateTo(this, (Fragment) marketDepthFragment, "MarketDepthFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
        }

    }

    public final void goToWatchlist() {
        this.clearBackStack();
        BaseRouter.navigateTo(this, (Fragment) ((Fragment) WatchlistFragment.Companion.newInstance()), "WatchlistFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToPositionsAndAssets() {
        this.clearBackStack();
        BaseRouter.navigateTo(this, (Fragment) PositionsAndAssetsFragment.Companion.newInstance(), "PositionsAndAssetsFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToOrders() {
        this.clearBackStack();
        BaseRouter.navigateTo(this, (Fragment) OrdersFragment.Companion.newInstance(), "OrdersFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToTradingIdeas() {
        BaseRouter.navigateTo(this, (Fragment) IdeasFragment.Companion.newInstance(), "IdeasFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToMore() {
        this.clearBackStack();
        BaseRouter.navigateTo(this, (Fragment) MoreFragment.Companion.newInstance(), "MoreFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToProducts() {
        BaseRouter.navigateTo(this, (Fragment) ProductsFragment.Companion.newInstance(), "ProductsFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToHelp() {
        this.showDialog((AppCompatDialogFragment) HelpFragment.Companion.newInstance(), "HelpFragment");
    }

    public final void goToEventLog() {
        EventFragment eventFragment = EventFragment.Companion.newInstance();
        if (!CommonKt.isTablet$default(null, 1, null)) {
            BaseRouter.navigateTo(this, (Fragment) eventFragment, "EventFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
        } else {
            this.clearBackStack();
            EventDetailFragment eventDetailFragment = EventDetailFragment.Companion.newInstance();
            BaseRouter.navigateTo(this, (Fragment) eventFragment, "EventFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
            BaseRouter.navigateTo(this, (Fragment) eventDetailFragment, "EventDetailFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
        }

    }

    /** The event the event log selected: beside the log on tablets, in its place on phones. */
    public final void goToEventDetail() {
        int container = CommonKt.isTablet$default(null, 1, null) ? R.id.detail_container : R.id.main_container;
        BaseRouter.navigateTo(this, (Fragment) EventDetailFragment.Companion.newInstance(), "EventDetailFragment", container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToSettings() {
        SettingsSectionFragment settingsSectionFragment = SettingsSectionFragment.Companion.newInstance();
        SettingsFragment settingsFragment = SettingsFragment.Companion.newInstance(SettingType.ALL_SETTING);
        if (CommonKt.isTablet$default(null, 1, null)) {
            this.clearBackStack();
            BaseRouter.navigateTo(this, (Fragment) settingsSectionFragment, "SettingsSectionFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
            BaseRouter.navigateTo(this, (Fragment) settingsFragment, "SettingsFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
        } else {
            BaseRouter.navigateTo(this, (Fragment) settingsFragment, "SettingsFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
        }

    }

    public final void goToSnapshot() {
        this.showDialog((AppCompatDialogFragment) SnapshotFragment.Companion.newInstance(), "SnapshotFragment");
    }

    public final void goToWithdrawal() {
        this.showDialog((AppCompatDialogFragment) WithdrawalFragment.Companion.newInstance(), "WithdrawalFragment");
    }

    public final void goToChangePassword() {
        this.showDialog((AppCompatDialogFragment) ChangePasswordFragment.Companion.newInstance(ChangePasswordType.CHANGE_PASSWORD), "ChangePasswordFragment");
    }

    public final void goToChangeTradingPassword() {
        this.showDialog((AppCompatDialogFragment) ChangePasswordFragment.Companion.newInstance(ChangePasswordType.CHANGE_TRADE_PASSWORD), "ChangePasswordFragment");
    }

    public final void goToTimeAndSales() {
        this.clearBackStack();
        BaseRouter.navigateTo(this, (Fragment) TimeAndSalesFragment.Companion.newInstance(), "TimeAndSalesFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToTradingCentral() {
        this.clearBackStack();
        BaseRouter.navigateTo(this, (Fragment) TradingCentralFragment.Companion.newInstance(), "TradingCentralFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToNews() {
        this.clearBackStack();
        BaseRouter.navigateTo(this, (Fragment) NewsFragment.Companion.newInstance(), "NewsFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToBrokerInfo() {
        this.showDialog((AppCompatDialogFragment) BrokerInfoFragment.Companion.newInstance(), "BrokerInfoFragment");
    }

    public final void goToAboutApp() {
        this.showDialog((AppCompatDialogFragment) AboutAppFragment.Companion.newInstance(), "AboutAppFragment");
    }

    public final void goToPortfolioGrowth() {
        this.clearBackStack();
        BaseRouter.navigateTo(this, (Fragment) PortfolioGrowthFragment.Companion.newInstance(), "PortfolioGrowthFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
        CommonKt.isTablet((Function0<Unit>) () -> {
            PortfolioGrowthChartFragment chartFragment = PortfolioGrowthChartFragment.Companion.newInstance();
            BaseRouter.navigateTo(this, (Fragment) chartFragment, "PortfolioGrowthChartFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
            return Unit.INSTANCE;
        });
    }

    public final void goToPortfolioMetrics() {
        this.clearBackStack();
        BaseRouter.navigateTo(this, (Fragment) PortfolioMetricsFragment.Companion.newInstance(), "PortfolioMetricsFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToPortfolioMetricAssets() {
        BaseRouter.navigateTo(this, (Fragment) PortfolioMetricsAssetsFragment.Companion.newInstance(), "PortfolioMetricsAssetsFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    public final void goToPortfolioPerformance() {
        this.clearBackStack();
        BaseRouter.navigateTo(this, (Fragment) PortfolioPerformanceFragment.Companion.newInstance(), "PortfolioPerformanceFragment", R.id.main_container, false, (FragmentManager) null, false, 56, (Object) null);
        CommonKt.isTablet((Function0<Unit>) () -> {
            this.goToPerformanceChart();
            return Unit.INSTANCE;
        });
    }

    public final void goToPerformanceChart() {
        BaseRouter.navigateTo(this, (Fragment) PortfolioPerformanceChartFragment.Companion.newInstance(), "PortfolioPerformanceChartFragment", R.id.detail_container, false, (FragmentManager) null, false, 56, (Object) null);
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"Lcom/lorrerel/view/main/MainRouter$Companion;", "", "()V", "DETAIL_CONTAINER", "", "MAIN_CONTAINER", "app_ClientRelease"})
    public static final class Companion {
        private Companion() {
        }

    }
}
