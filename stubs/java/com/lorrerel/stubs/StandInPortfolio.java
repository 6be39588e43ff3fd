package com.lorrerel.stubs;

import com.lorrerel.profinanceapi.enums.PortfolioStatisticsType;
import com.lorrerel.profinanceapi.pfix.PFixCodec;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's portfolio answers (part of the stand-in for the trading server): an account's asset
 * group in its currency with its trades today (its fills) and the balances of the assets it holds ("holding" records),
 * valued at the stand-in's prices, and the account's growth history, its value each time it was asked since the server started.
 * An account that follows a portfolio ("portfolio" records) is a fund account: at logon its user gets the
 * investor assignment (96), and a model request (512) gets the model (94), computed from the account's holdings
 * and positions at their start and open prices, with the account's allocation now and its total return (98).
 */
final class StandInPortfolio {
    private final List<String[]> records;
    /** Level-1 state of each instrument: id -> {price, start price, volume, tick size}. */
    private final Map<Integer, double[]> quotes;
    /** Each account's growth points: {time, value}. */
    private final Map<Integer, List<double[]>> growth = new ConcurrentHashMap<>();
    private final long start = System.currentTimeMillis();
    private final StandInTrading trading;
    /** The user logged on through each client. */
    private final Map<DataOutputStream, String> users = new ConcurrentHashMap<>();
    /** Each account's trades today: its fills since the server started. */
    private final Map<Integer, Integer> tradesToday = new ConcurrentHashMap<>();

    StandInPortfolio(List<String[]> records, Map<Integer, double[]> quotes, StandInTrading trading) {
        this.records = records;
        this.quotes = quotes;
        this.trading = trading;
        trading.portfolio = this;
    }

    /** The deal of a filled order as the event log lists it (a text message, 506, under the order's id, which it also names as its deal's order): the deal ticket's text. */
    PFixFieldSet deal(PFixFieldSet order, boolean buy, double quantity, double price) {
        String[] instrument = find("instrument", 1, String.valueOf(order.getValue(PFixField.FIELD_INSTRUMENT_ID)));
        tradesToday.merge(((Number) order.getValue(PFixField.FIELD_ACCOUNT_ID)).intValue(), 1, Integer::sum);
        PFixFieldSet text = StandInServer.message(506);
        text.setValue(PFixField.FIELD_ID, ((Number) order.getValue(PFixField.FIELD_ORDER_ID)).longValue());
        text.setValue(PFixField.FIELD_ORDER_ID, ((Number) order.getValue(PFixField.FIELD_ORDER_ID)).longValue());
        text.setValue(PFixField.FIELD_TIME, System.currentTimeMillis());
        text.setValue(PFixField.FIELD_TEXT, String.format(java.util.Locale.ROOT, "Deal %d: %s %s %s at %s, account %s",
                ((Number) order.getValue(PFixField.FIELD_ORDER_ID)).longValue(), buy ? "bought" : "sold",
                java.math.BigDecimal.valueOf(quantity).stripTrailingZeros().toPlainString(), instrument != null ? instrument[3] : "?",
                java.math.BigDecimal.valueOf(price).setScale(instrument != null ? Integer.parseInt(instrument[6]) : 5, java.math.RoundingMode.HALF_UP).toPlainString(),
                order.getValue(PFixField.FIELD_ACCOUNT_ID)));
        return text;
    }

    /**
     * A sale of an asset that the account holds: the holding of the instrument's asset falls by the quantity and the
     * account's cash rises by the proceeds; false (the sale opens or lowers a position) if it holds too little.
     */
    boolean sellHolding(int accountId, long instrumentId, double quantity, double unitPrice) {
        String[] instrument = find("instrument", 1, String.valueOf(instrumentId));
        String[] asset = instrument != null ? find("asset", 2, instrument[3]) : null;
        String[] account = find("account", 1, String.valueOf(accountId));
        for (String[] r : records) {
            if (asset != null && account != null && r[0].equals("holding") && r[1].equals(account[1]) && r[2].equals(asset[1])
                    && Double.parseDouble(r[3]) >= quantity) {
                r[3] = String.valueOf(Double.parseDouble(r[3]) - quantity);
                account[5] = String.valueOf(Double.parseDouble(account[5]) + quantity * unitPrice);
                return true;
            }
        }
        return false;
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
        group.setValue(PFixField.FIELD_TRADES_TODAY, tradesToday.getOrDefault(Integer.parseInt(account[1]), 0));
        message.addGroup(67, group);
        String[] followed = find("portfolio", 1, account[1]);
        if (followed != null) {
            message.setValue(PFixField.FIELD_FUND_ID, Integer.parseInt(followed[2]));
        }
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

    /**
     * A statistics request (519, answered by 100): the growth of the account (its points, 76), the amount invested (its
     * value at the start prices, 76), the largest drop between its growth points in percent (75), and this month's
     * returns (filed under the month's first day) of the portfolio (74), of each holding and position (73) and of
     * the cash (75), and the daily returns of an instrument (73, by its tradable id) or of the cash (75) since the stand-in
     * started (0 then, and the instrument's move from its start price now); this month, the only one, is the best and the
     * worst (type 0 and 1 of 80 in 79: the portfolio's return and gain, of 78 in 77: each holding's and position's return,
     * of 78: the cash's);
     * other kinds get no points.
     */
    PFixFieldSet statistics(PFixFieldSet request) {
        PFixFieldSet reply = new PFixFieldSet();
        reply.setValue(PFixField.MESSAGE_TYPE, (short) 100);
        reply.setValue(PFixField.FIELD_REQUEST_ID, request.getValue(PFixField.FIELD_REQUEST_ID));
        String[] account = find("account", 1, String.valueOf(request.getValue(PFixField.FIELD_ACCOUNT_ID)));
        int type = ((Number) request.getValue(PFixField.FIELD_TYPE)).intValue();
        long month = java.time.LocalDate.now(java.time.ZoneOffset.UTC).withDayOfMonth(1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
        if (account != null && type == PortfolioStatisticsType.INVESTED_AMOUNT.ordinal()) {
            reply.addGroup(76, entry(PFixField.FIELD_DATE, start, value(account, 1)));
        } else if (account != null && type == PortfolioStatisticsType.MAX_DRAWDOWN.ordinal()) {
            double peak = value(account, 1);
            double drawdown = 0;
            for (double[] point : growth.getOrDefault(Integer.parseInt(account[1]), new ArrayList<>())) {
                peak = Math.max(peak, point[1]);
                drawdown = Math.max(drawdown, (peak - point[1]) / peak * 100);
            }
            reply.addGroup(75, entry(PFixField.FIELD_ACCOUNT_ID, Long.parseLong(account[1]), -drawdown));
        } else if (account != null && type == PortfolioStatisticsType.MONTHLY_PORTFOLIO_RETURN.ordinal()) {
            reply.addGroup(74, entry(PFixField.FIELD_ACCOUNT_ID, month, (value(account, 0) / value(account, 1) - 1) * 100));
        } else if (account != null && type == PortfolioStatisticsType.MONTHLY_INSTRUMENT_RETURN.ordinal()) {
            for (Map.Entry<List<Integer>, double[]> v : holdingsAndPositions(account).entrySet()) {
                PFixFieldSet item = entry(PFixField.FIELD_ACCOUNT_ID, month, v.getValue()[2] / v.getValue()[1] * 100);
                item.setValue(PFixField.FIELD_SOURCE_ID, v.getKey().get(0));
                item.setValue(PFixField.FIELD_SYMBOL_ID, (long) v.getKey().get(1));
                reply.addGroup(73, item);
            }
        } else if (account != null && type == PortfolioStatisticsType.MONTHLY_STATISTICS.ordinal()) {
            PFixFieldSet months = new PFixFieldSet();
            for (int bestWorst = 0; bestWorst < 2; bestWorst++) {
                PFixFieldSet thisMonth = entry(PFixField.FIELD_TYPE, bestWorst, (value(account, 0) / value(account, 1) - 1) * 100);
                thisMonth.setValue(PFixField.FIELD_SECONDARY_VALUE, value(account, 0) - value(account, 1));
                months.addGroup(80, thisMonth);
            }
            reply.addGroup(79, months);
        } else if (account != null && type == PortfolioStatisticsType.MONTHLY_BEST_WORST_INSTRUMENT_RETURN.ordinal()) {
            for (Map.Entry<List<Integer>, double[]> v : holdingsAndPositions(account).entrySet()) {
                PFixFieldSet returns = new PFixFieldSet();
                returns.setValue(PFixField.FIELD_SOURCE_ID, v.getKey().get(0));
                returns.setValue(PFixField.FIELD_SYMBOL_ID, (long) v.getKey().get(1));
                for (int bestWorst = 0; bestWorst < 2; bestWorst++) {
                    returns.addGroup(78, entry(PFixField.FIELD_TYPE, bestWorst, v.getValue()[2] / v.getValue()[1] * 100));
                }
                reply.addGroup(77, returns);
            }
        } else if (account != null && type == PortfolioStatisticsType.MONTHLY_BEST_WORST_CASH_RETURN.ordinal()) {
            for (int bestWorst = 0; bestWorst < 2; bestWorst++) {
                reply.addGroup(78, entry(PFixField.FIELD_TYPE, bestWorst, 0.0));
            }
        } else if (account != null && type == PortfolioStatisticsType.MONTHLY_CASH_RETURN.ordinal()) {
            reply.addGroup(75, entry(PFixField.FIELD_ACCOUNT_ID, month, 0.0));
        } else if (account != null && type == PortfolioStatisticsType.DAILY_INSTRUMENT_RETURN.ordinal()) {
            double[] quote = quotes.get(((Number) request.getValue(PFixField.FIELD_TRADABLE_ID)).intValue());
            if (quote != null) {
                reply.addGroup(73, entry(PFixField.FIELD_ACCOUNT_ID, start, 0.0));
                reply.addGroup(73, entry(PFixField.FIELD_ACCOUNT_ID, System.currentTimeMillis(), (quote[0] / quote[1] - 1) * 100));
            }
        } else if (account != null && type == PortfolioStatisticsType.DAILY_CASH_RETURN.ordinal()) {
            reply.addGroup(75, entry(PFixField.FIELD_ACCOUNT_ID, start, 0.0));
            reply.addGroup(75, entry(PFixField.FIELD_ACCOUNT_ID, System.currentTimeMillis(), 0.0));
        } else if (account != null && type == PortfolioStatisticsType.PORTFOLIO_GROWTH.ordinal()) {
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

    private static PFixFieldSet entry(PFixField key, long keyValue, double value) {
        PFixFieldSet entry = new PFixFieldSet();
        entry.setValue(key, keyValue);
        entry.setValue(PFixField.FIELD_VALUE, value);
        return entry;
    }

    /** At logon: the user's assignments to the portfolios its accounts follow (the assignment's id is the account's). */
    void sessionData(String userId, DataOutputStream out) throws IOException {
        users.put(out, userId);
        for (String[] r : records) {
            String[] account = r[0].equals("portfolio") ? find("account", 1, r[1]) : null;
            if (account != null && account[2].equals(userId)) {
                PFixFieldSet assignment = StandInServer.message(96);
                assignment.setValue(PFixField.FIELD_ASSIGNMENT_ID, Integer.parseInt(r[1]));
                assignment.setValue(PFixField.FIELD_INVESTOR_ID, Integer.parseInt(userId));
                assignment.setValue(PFixField.FIELD_PORTFOLIO_ID, Integer.parseInt(r[2]));
                assignment.setValue(PFixField.FIELD_STATUS, 0);
                PFixCodec.write(out, assignment);
            }
        }
    }

    /** A model request (512): the model the request's id names, or every model the user's accounts follow. */
    void models(PFixFieldSet request, DataOutputStream out) throws IOException {
        List<String[]> followed = new ArrayList<>();
        for (String[] r : records) {
            String[] account = r[0].equals("portfolio") ? find("account", 1, r[1]) : null;
            if (account != null && account[2].equals(users.get(out))) {
                followed.add(r);
            }
        }
        String asked = String.valueOf(request.getValue(PFixField.FIELD_REQUEST_ID));
        if (followed.stream().anyMatch(r -> r[2].equals(asked))) {
            followed.removeIf(r -> !r[2].equals(asked));
        }
        for (String[] r : followed) {
            String[] account = find("account", 1, r[1]);
            Map<List<Integer>, double[]> values = holdingsAndPositions(account);
            double cash = Double.parseDouble(account[5]);
            // The account's value now and at the start and open prices, and the profit on its holdings and positions.
            double[] totals = {cash, cash, 0};
            for (double[] v : values.values()) {
                for (int k = 0; k < 3; k++) {
                    totals[k] += v[k];
                }
            }
            PFixFieldSet model = StandInServer.message(94);
            model.setValue(PFixField.FIELD_ID, Integer.parseInt(r[2]));
            model.setValue(PFixField.FIELD_NAME, r[3]);
            PFixFieldSet allocation = StandInServer.message(98);
            allocation.setValue(PFixField.FIELD_ID, Integer.parseInt(r[1]));
            allocation.setValue(PFixField.FIELD_TYPE, PortfolioStatisticsType.PORTFOLIO_ALLOCATION.ordinal());
            for (Map.Entry<List<Integer>, double[]> v : values.entrySet()) {
                model.addGroup(72, share(v.getKey(), v.getValue()[1] / totals[1]));
                allocation.addGroup(73, share(v.getKey(), v.getValue()[0] / totals[0]));
            }
            model.addGroup(72, share(null, cash / totals[1]));
            allocation.addGroup(73, share(null, cash / totals[0]));
            PFixFieldSet totalReturn = StandInServer.message(98);
            totalReturn.setValue(PFixField.FIELD_ID, Integer.parseInt(r[1]));
            totalReturn.setValue(PFixField.FIELD_TYPE, PortfolioStatisticsType.TOTAL_RETURN.ordinal());
            totalReturn.setValue(PFixField.FIELD_VALUE, totals[2] / totals[1] * 100);
            PFixCodec.write(out, model);
            PFixCodec.write(out, allocation);
            PFixCodec.write(out, totalReturn);
        }
    }

    /** A symbol's (or, with none, the cash's) share of a portfolio, in percent. */
    private static PFixFieldSet share(List<Integer> symbol, double fraction) {
        PFixFieldSet item = new PFixFieldSet();
        if (symbol != null) {
            item.setValue(PFixField.FIELD_SOURCE_ID, symbol.get(0));
            item.setValue(PFixField.FIELD_SYMBOL_ID, (long) symbol.get(1));
        }
        item.setValue(PFixField.FIELD_VALUE, fraction * 100);
        return item;
    }

    /**
     * The account's holdings of instruments and its open positions by symbol {route, instrument}: their value now,
     * at the start (holdings) or open (positions) price, and the profit between.
     */
    private Map<List<Integer>, double[]> holdingsAndPositions(String[] account) {
        Map<List<Integer>, double[]> values = new java.util.LinkedHashMap<>();
        for (String[] r : records) {
            String[] asset = r[0].equals("holding") && r[1].equals(account[1]) ? find("asset", 1, r[2]) : null;
            String[] instrument = asset != null ? find("instrument", 3, asset[2]) : null;
            if (instrument != null) {
                double[] quote = quotes.get(Integer.parseInt(instrument[1]));
                double quantity = Double.parseDouble(r[3]);
                add(values, instrument, quantity * quote[0], quantity * quote[1], quantity * (quote[0] - quote[1]));
            }
        }
        for (double[] p : trading.openPositions()) {
            String[] instrument = find("instrument", 1, String.valueOf((long) p[1]));
            if (p[0] == Integer.parseInt(account[1]) && instrument != null) {
                double units = Math.abs(p[3]) * Double.parseDouble(instrument[7]);
                double price = quotes.get(Integer.parseInt(instrument[1]))[0];
                add(values, instrument, units * price, units * p[4], Math.signum(p[3]) * (price - p[4]) * units);
            }
        }
        return values;
    }

    private static void add(Map<List<Integer>, double[]> values, String[] instrument, double now, double start, double profit) {
        double[] v = values.computeIfAbsent(java.util.Arrays.asList(Integer.parseInt(instrument[2]), Integer.parseInt(instrument[1])), k -> new double[3]);
        v[0] += now;
        v[1] += start;
        v[2] += profit;
    }
}
