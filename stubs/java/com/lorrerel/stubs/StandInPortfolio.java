package com.lorrerel.stubs;

import com.lorrerel.profinanceapi.enums.PortfolioStatisticsType;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's portfolio answers (part of the stand-in for the trading server): an account's asset
 * group in its currency and the balances of the assets it holds ("holding" records), valued at the stand-in's
 * prices, and the account's growth history, its value each time it was asked since the server started.
 */
final class StandInPortfolio {
    private final List<String[]> records;
    /** Level-1 state of each instrument: id -> {price, start price, volume, tick size}. */
    private final Map<Integer, double[]> quotes;
    /** Each account's growth points: {time, value}. */
    private final Map<Integer, List<double[]>> growth = new ConcurrentHashMap<>();
    private final long start = System.currentTimeMillis();

    StandInPortfolio(List<String[]> records, Map<Integer, double[]> quotes) {
        this.records = records;
        this.quotes = quotes;
    }

    private String[] find(String kind, int field, String value) {
        for (String[] r : records) {
            if (r[0].equals(kind) && r[field].equals(value)) {
                return r;
            }
        }
        return null;
    }

    /** The price (index 0) or start price (index 1) of the instrument named like the asset; 1 for the account's currency. */
    private double price(String[] asset, String currency, int index) {
        String[] instrument = find("instrument", 3, asset[2]);
        return instrument != null ? quotes.get(Integer.parseInt(instrument[1]))[index] : asset[2].equals(currency) ? 1 : 0;
    }

    /** The account's cash and the value of its holdings at the current (index 0) or start (index 1) prices. */
    private double value(String[] account, int index) {
        double value = Double.parseDouble(account[5]);
        for (String[] r : records) {
            if (r[0].equals("holding") && r[1].equals(account[1])) {
                value += Double.parseDouble(r[3]) * price(find("asset", 1, r[2]), account[4], index);
            }
        }
        return value;
    }

    /** Adds to an account message (71) its asset group (67) and asset balances (68). */
    void addAccountGroups(PFixFieldSet message, String[] account) {
        String[] currency = find("asset", 2, account[4]);
        if (currency == null) {
            return;
        }
        double cash = Double.parseDouble(account[5]);
        PFixFieldSet group = new PFixFieldSet();
        group.setValue(PFixField.FIELD_ASSET_ID, Integer.parseInt(currency[1]));
        group.setValue(PFixField.FIELD_BALANCE, cash);
        group.setValue(PFixField.FIELD_ACCOUNT_EQUITY, value(account, 0));
        group.setValue(PFixField.FIELD_STOCKS_VALUE, value(account, 0) - cash);
        group.setValue(PFixField.FIELD_AVAILABLE_FUNDS, cash);
        group.setValue(PFixField.FIELD_PROJECTED_BALANCE, cash);
        group.setValue(PFixField.FIELD_WITHDRAWABLE_CASH_FOR_STOCKS, cash);
        message.addGroup(67, group);
        for (String[] r : records) {
            if (r[0].equals("holding") && r[1].equals(account[1])) {
                PFixFieldSet balance = new PFixFieldSet();
                balance.setValue(PFixField.FIELD_ASSET_ID, Integer.parseInt(r[2]));
                balance.setValue(PFixField.FIELD_BALANCE, Double.parseDouble(r[3]));
                balance.setValue(PFixField.FIELD_TRADED_QTY, 0.0);
                balance.setValue(PFixField.FIELD_TODAY_TRADED_QTY, 0.0);
                message.addGroup(68, balance);
            }
        }
    }

    /** A statistics request (519): the growth of the account (100 with its points, 76); other kinds get no points. */
    PFixFieldSet statistics(PFixFieldSet request) {
        PFixFieldSet reply = new PFixFieldSet();
        reply.setValue(PFixField.MESSAGE_TYPE, (short) 100);
        reply.setValue(PFixField.FIELD_REQUEST_ID, request.getValue(PFixField.FIELD_REQUEST_ID));
        String[] account = find("account", 1, String.valueOf(request.getValue(PFixField.FIELD_ACCOUNT_ID)));
        int type = ((Number) request.getValue(PFixField.FIELD_TYPE)).intValue();
        if (account != null && type == PortfolioStatisticsType.PORTFOLIO_GROWTH.ordinal()) {
            List<double[]> points = growth.computeIfAbsent(Integer.parseInt(account[1]), id -> {
                List<double[]> first = new ArrayList<>();
                first.add(new double[]{start, value(account, 1)});
                return first;
            });
            synchronized (points) {
                points.add(new double[]{System.currentTimeMillis(), value(account, 0)});
                for (double[] point : points) {
                    PFixFieldSet entry = new PFixFieldSet();
                    entry.setValue(PFixField.FIELD_DATE, (long) point[0]);
                    entry.setValue(PFixField.FIELD_VALUE, point[1]);
                    reply.addGroup(76, entry);
                }
            }
        }
        return reply;
    }
}
