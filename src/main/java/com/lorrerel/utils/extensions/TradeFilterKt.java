package com.lorrerel.utils.extensions;

import c.Metadata;
import c.g.b.Intrinsics;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.models.records.Trade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Metadata(a = {1, 1, 15}, b = "\0\u001e\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\u0010\u001e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a\u001d\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\b\u0012\u0004\u0012\u00020\u00020\u0003H\u0007\u00a2\u0006\u0002\b\u0004\u001a\u001d\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00050\u0001*\b\u0012\u0004\u0012\u00020\u00050\u0001H\u0007\u00a2\u0006\u0002\b\u0006\u001a\u001d\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00070\u0001*\b\u0012\u0004\u0012\u00020\u00070\u0001H\u0007\u00a2\u0006\u0002\b\b\u00a8\u0006\t", c = {"filterByLinkAccount", "", "Lcom/lorrerel/profinanceapi/models/records/Position;", "", "filterPositionByLinkAccount", "Lcom/lorrerel/profinanceapi/models/records/Order;", "filterOrderByLinkAccount", "Lcom/lorrerel/profinanceapi/models/records/Trade;", "filterTradeByLinkAccount", "app_ClientRelease"})
public final class TradeFilterKt {
    public static final List<Position> filterPositionByLinkAccount(Collection<Position> $this$filterByLinkAccount) {
        Intrinsics.b($this$filterByLinkAccount, "$this$filterByLinkAccount");
        Account mainAccount = AppSettings.AppSession.getInstance().getMainAccount();
        boolean islink = AppSettings.AppSession.getInstance().isLink();
        Collection result = new ArrayList();
        Iterator<Position> it = $this$filterByLinkAccount.iterator();
        while (it.hasNext()) {
            Position position = (Position) it.next();
            if (position.getAccountId() == mainAccount.getId() || !islink) {
                result.add(position);
            }
        }
        return (List) result;
    }

    public static final List<Order> filterOrderByLinkAccount(List<Order> $this$filterByLinkAccount) {
        Intrinsics.b($this$filterByLinkAccount, "$this$filterByLinkAccount");
        Account mainAccount = AppSettings.AppSession.getInstance().getMainAccount();
        boolean islink = AppSettings.AppSession.getInstance().isLink();
        Collection result = new ArrayList();
        Iterator<Order> it = $this$filterByLinkAccount.iterator();
        while (it.hasNext()) {
            Order order = (Order) it.next();
            if (order.getAccountId() == mainAccount.getId() || !islink) {
                result.add(order);
            }
        }
        return (List) result;
    }

    public static final List<Trade> filterTradeByLinkAccount(List<Trade> $this$filterByLinkAccount) {
        Intrinsics.b($this$filterByLinkAccount, "$this$filterByLinkAccount");
        Account mainAccount = AppSettings.AppSession.getInstance().getMainAccount();
        boolean islink = AppSettings.AppSession.getInstance().isLink();
        Collection result = new ArrayList();
        Iterator<Trade> it = $this$filterByLinkAccount.iterator();
        while (it.hasNext()) {
            Trade trade = (Trade) it.next();
            if (trade.getAccountId() == mainAccount.getId() || !islink) {
                result.add(trade);
            }
        }
        return (List) result;
    }
}
