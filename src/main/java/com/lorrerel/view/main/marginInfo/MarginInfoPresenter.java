/*
 * Holds the rows of a margin info screen for one order, built by PrepareMarginFields from the
 * order and its matched margin group, and tells the attached view to show or refresh them. The
 * first order passed to updateOrder builds the list with showList, while later orders and each
 * PortfolioAssetsMessage rebuild it with refreshList. sendMarginCheckRequest asks the server for
 * margin data, and a MarginGroupsMessage then picks the group with the order's id and rebuilds
 * with showList. Bus events arrive only between onResume and onPause, on the Android main thread.
 */
package com.lorrerel.view.main.marginInfo;

import com.lorrerel.core.models.processors.PrepareMarginFields;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.messages.MarginGroupsMessage;
import com.lorrerel.profinanceapi.models.messages.PortfolioAssetsMessage;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.pfix.group.MarginGroup;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MarginInfoPresenter
extends BaseMvpPresenterImpl<MarginInfoView> {
    /**
     * Holds the two bus subscriptions made in onResume; clear in onPause disposes them but keeps
     * the container usable, so each resume can subscribe again.
     */
    private final CompositeDisposable mCompositeDisposable;
    /**
     * Set once a check request is sent and reset only by clearMarginGroup, so neither a matched
     * nor an unmatched reply allows a second request.
     */
    private boolean isMarginRequest;
    private MarginGroup mMarginGroup;
    private Order mOrder;
    private final PrepareMarginFields prepareMarginFields;
    /**
     * Handed out as-is by getMarginList, so the view reads the same instance that each rebuild
     * empties and refills.
     */
    private final List<Object> marginList;

    private final void updateList() {
        this.marginList.clear();
        Order order = this.mOrder;
        if (order == null) return;
        this.marginList.addAll(this.prepareMarginFields.prepare(order, this.mMarginGroup));
        MarginInfoView marginInfoView = this.getView();
        if (marginInfoView == null) return;
        marginInfoView.refreshList();
    }

    /**
     * Same rebuild as updateList, but it calls showList; with no order the list is left empty and
     * the view is not told.
     */
    private final void initList() {
        this.marginList.clear();
        Order order = this.mOrder;
        if (order == null) return;
        this.marginList.addAll(this.prepareMarginFields.prepare(order, this.mMarginGroup));
        MarginInfoView marginInfoView = this.getView();
        if (marginInfoView == null) return;
        marginInfoView.showList();
    }

    // Picks the first margin group whose id matches the current order's margin group.
    private final void checkMarginGroup(List<MarginGroup> marginGroupList) {
        Iterator<MarginGroup> iterator = marginGroupList.iterator();
        MarginGroup found = null;
        while (iterator.hasNext()) {
            MarginGroup marginGroup = iterator.next();
            byte groupId = marginGroup.getGroupId();
            Order order = this.mOrder;
            if (order != null && groupId == order.getMarginGroupId()) {
                found = marginGroup;
                break;
            }
        }
        // Stays null when nothing matches or no order is set, which drops any earlier group while
        // the list is still rebuilt.
        this.mMarginGroup = found;
        this.initList();
    }

    public final List<Object> getMarginList() {
        return this.marginList;
    }

    /**
     * A null order is ignored, keeping the previous order and list.
     */
    public final void updateOrder(Order order) {
        if (order == null) {
            return;
        }
        Order current = this.mOrder;
        if (current == null) {
            this.mOrder = order;
            this.initList();
            return;
        }
        this.mOrder = order;
        this.updateList();
    }

    public final void sendMarginCheckRequest() {
        Order order = this.mOrder;
        if (order == null) {
            return;
        }
        // Only request while no margin group is known and no request is pending.
        if (this.isMarginRequest || this.mMarginGroup != null) {
            return;
        }
        MarginInfoView marginInfoView = this.getView();
        if (marginInfoView != null) {
            marginInfoView.showLoading();
        }
        ServerApi.INSTANCE.getRequestManager().sendCheckMarginRequestMessage(order);
        this.isMarginRequest = true;
    }

    /**
     * Only resets state; the list is not rebuilt until the next order update or bus event.
     */
    public final void clearMarginGroup() {
        this.isMarginRequest = false;
        this.mMarginGroup = null;
    }

    public MarginInfoPresenter(PrepareMarginFields prepareMarginFields) {
        this.prepareMarginFields = prepareMarginFields;
        this.mCompositeDisposable = new CompositeDisposable();
        this.marginList = new ArrayList<Object>();
    }

    public final void onResume() {
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(MarginGroupsMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MarginGroupsMessage>() {
            @Override
            public final void accept(MarginGroupsMessage message) {
                MarginInfoPresenter.onMarginGroupEvent(MarginInfoPresenter.this, message.getData().getMarginGroups());
            }
        }));
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(PortfolioAssetsMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PortfolioAssetsMessage>() {
            @Override
            public final void accept(PortfolioAssetsMessage portfolioAssetsMessage) {
                MarginInfoPresenter.onOrderChanged(MarginInfoPresenter.this);
            }
        }));
    }

    public final void onPause() {
        this.mCompositeDisposable.clear();
    }

    public static final void onOrderChanged(MarginInfoPresenter marginInfoPresenter) {
        marginInfoPresenter.updateList();
    }

    public static final void onMarginGroupEvent(MarginInfoPresenter marginInfoPresenter, List list) {
        // Unchecked cast: the list from the message is taken to hold MarginGroup items.
        marginInfoPresenter.checkMarginGroup((List<MarginGroup>)list);
    }

    @Override
    public void detachView() {
        // The order and the view are dropped. Any bus event handled after this empties the list and tells no view.
        this.mOrder = null;
        super.detachView();
    }
}
