/*
 * Builds the margin panel's rows for an order as title/value pairs, always three and always in the
 * order account, margin, balance. Each call makes a fresh list. A null account or margin group
 * turns only its own rows into "-", so the panel keeps its shape while data is missing.
 */
package com.lorrerel.core.models.processors;

import android.content.Context;

import com.lorrerel.core.models.data.SingleKeyItem;
import com.lorrerel.profinanceapi.pfix.group.MarginGroup;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.utils.extensions.Formatter;
import com.lorrerel.utradedelta.R;

import java.util.ArrayList;
import java.util.List;

/** The margin rows of an order: its account, the margin the server computed (a dash until it answers) and the account's balance. */
public final class PrepareMarginFields {
    private final Context context;

    public PrepareMarginFields(Context context) {
        this.context = context;
    }

    public final List<SingleKeyItem> prepare(Order order, MarginGroup marginGroup) {
        List<SingleKeyItem> items = new ArrayList<>();
        Account account = order.getAccount();
        add(items, R.string.ol_acc, account != null ? account.getName() : "-");
        // Margin and balance both get two decimals; a null marginGroup still leaves the account
        // and balance rows filled.
        add(items, R.string.mi_margin, marginGroup != null ? Formatter.formatDefault(marginGroup.getMargin(), 2) : "-");
        add(items, R.string.mi_balance, account != null ? Formatter.formatDefault(account.getBalance(), 2) : "-");
        return items;
    }

    /**
     * Titles come from the Context given at construction, so they follow that context's locale.
     */
    private void add(List<SingleKeyItem> items, int title, String value) {
        SingleKeyItem item = new SingleKeyItem();
        item.setTitle(context.getString(title));
        item.setValue(value);
        items.add(item);
    }
}
