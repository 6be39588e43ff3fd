package com.lorrerel.utils.extensions;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.models.records.Trade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TradeFilterKt {
    public static final List<Position> filterPositionByLinkAccount(Collection<Position> $this$filterByLinkAccount) {
        Intrinsics.checkParameterIsNotNull($this$filterByLinkAccount, "$this$filterByLinkAccount");
        Account mainAccount = AppSettings.AppSession.getInstance().getMainAccount();
        boolean islink = AppSettings.AppSession.getInstance().isLink();
        Collection result = new ArrayList();
        Iterator<Position> it = $this$filterByLinkAccount.iterator();
        while (it.hasNext()) {
            Position position = it.next();
            if (position.getAccountID() == mainAccount.getAccountId() || !islink) {
                result.add(position);
            }
        }
        return (List) result;
    }

    public static final List<Order> filterOrderByLinkAccount(List<Order> $this$filterByLinkAccount) {
        Intrinsics.checkParameterIsNotNull($this$filterByLinkAccount, "$this$filterByLinkAccount");
        Account mainAccount = AppSettings.AppSession.getInstance().getMainAccount();
        boolean islink = AppSettings.AppSession.getInstance().isLink();
        Collection result = new ArrayList();
        Iterator<Order> it = $this$filterByLinkAccount.iterator();
        while (it.hasNext()) {
            Order order = it.next();
            if (order.getAccountID() == mainAccount.getAccountId() || !islink) {
                result.add(order);
            }
        }
        return (List) result;
    }

    public static final List<Trade> filterTradeByLinkAccount(List<Trade> $this$filterByLinkAccount) {
        Intrinsics.checkParameterIsNotNull($this$filterByLinkAccount, "$this$filterByLinkAccount");
        Account mainAccount = AppSettings.AppSession.getInstance().getMainAccount();
        boolean islink = AppSettings.AppSession.getInstance().isLink();
        Collection result = new ArrayList();
        Iterator<Trade> it = $this$filterByLinkAccount.iterator();
        while (it.hasNext()) {
            Trade trade = it.next();
            if (trade.getAccountId() == mainAccount.getAccountId() || !islink) {
                result.add(trade);
            }
        }
        return (List) result;
    }
}
