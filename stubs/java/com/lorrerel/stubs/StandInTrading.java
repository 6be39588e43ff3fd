package com.lorrerel.stubs;

import com.lorrerel.profinanceapi.pfix.PFixCodec;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the trading server's dealing (part of StandInServer): new orders (527), their modification
 * (529) and cancellation (528), and snapshot quotes (505). A market order fills at once at the stand-in's
 * price (buy at the ask, sell at the bid) and opens, adds to, reduces or closes the account's position in
 * the instrument, whose stop loss and take profit become the position's orders; an order with a position id closes that position. Limit and stop orders work until the
 * moving price crosses them (a trailing stop's stop follows the market at its offset); a working stop or limit order with a position id is that position's stop loss
 * or take profit, and closes it when hit. Each fill is answered with the position (75) and the account's new
 * balance (71); each order's state goes to its client as an order report (77: 0 working, 1 filled, 2 cancelled), with the expiry it was given.
 * An instrument with a {@code superposition} record keeps its position as a super position whose fills are its sub-positions;
 * a position modify (522) moves a position (with its sub-positions) to another product type; an exercise request (523) puts an
 * option's position into pending exercise, or cancels that.
 * A margin check (535 -> 78) answers the order's margin from the account's leverage. Snapshot requests count down the user's AVAILABLE_NUMBER_OF_SNAPSHOT_REQUESTS (51).
 */
final class StandInTrading {
    private final List<String[]> records;
    /** The stand-in's level-1 state of each instrument: id -> {price, start price, volume, tick size}. */
    private final Map<Integer, double[]> quotes;
    /** The user logged on through each client. */
    private final Map<DataOutputStream, String> users = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** Working orders by id: the request's fields and the client that placed it. */
    private final Map<Long, PFixFieldSet> working = new ConcurrentHashMap<>();
    private final Map<Long, DataOutputStream> owners = new ConcurrentHashMap<>();
    /** Open positions by id: {accountId, instrumentId, routeId, signed lots, open price, SL order id, TP order id, product type, state (1 pending exercise)}. */
    private final Map<Long, double[]> positions = new ConcurrentHashMap<>();
    /** The sub-positions of each super position: {id, signed lots, price} of each of its fills. */
    private final Map<Long, List<double[]>> subPositions = new ConcurrentHashMap<>();
    private final Map<Integer, Double> balances = new ConcurrentHashMap<>();
    private final Map<String, Long> snapshotsLeft = new ConcurrentHashMap<>();

    /** The portfolio part: a sale of an asset that the account holds lowers its holding. */
    StandInPortfolio portfolio;

    StandInTrading(List<String[]> records, Map<Integer, double[]> quotes) {
        this.records = records;
        this.quotes = quotes;
    }

    /** The open positions, that the portfolio answers value. */
    java.util.Collection<double[]> openPositions() {
        return positions.values();
    }

    /** At logon: the user's snapshot quota and the open positions of the user's accounts. */
    void sessionData(String userId, DataOutputStream out) throws IOException {
        users.put(out, userId);
        for (String[] r : records) {
            if (r[0].equals("property") && r[1].equals(userId)) {
                snapshotsLeft.putIfAbsent(userId, Long.parseLong(r[3]));
                PFixCodec.write(out, property(r[2], String.valueOf(snapshotsLeft.get(userId))));
            }
        }
        for (Map.Entry<Long, double[]> p : positions.entrySet()) {
            if (account(userId, (int) p.getValue()[0]) != null) {
                write(out, p.getKey(), p.getValue());
            }
        }
    }

    /** The user of the client sees the instrument's level 1 delayed (a {@code delayed} record): its subscription is refused, with the price once, and snapshots give its quote. */
    boolean delayed(DataOutputStream out, String instrumentId) {
        for (String[] r : records) {
            if (r[0].equals("delayed") && r[1].equals(users.get(out)) && r[2].equals(instrumentId)) {
                return true;
            }
        }
        return false;
    }

    /** The reply to one trading request, written to the client that sent it. */
    void answer(int code, PFixFieldSet request, DataOutputStream out) throws IOException {
        String userId = users.get(out);
        long orderId = number(request, PFixField.FIELD_ORDER_ID);
        switch (code) {
            case 527:
                long id = ids.incrementAndGet();
                request.setValue(PFixField.FIELD_ORDER_ID, id);
                if (number(request, PFixField.FIELD_ORDER_TYPE) == 1) {
                    fill(request, out);
                } else {
                    work(id, request, out);
                }
                break;
            case 529:
                PFixFieldSet order = working.get(orderId);
                if (order != null) {
                    for (PFixField field : new PFixField[]{PFixField.FIELD_ORDER_TYPE, PFixField.FIELD_QUANTITY, PFixField.FIELD_PRICE,
                            PFixField.FIELD_TRIGGER_PRICE, PFixField.FIELD_TIME_IN_FORCE, PFixField.FIELD_EXPIRY}) {
                        order.setValue(field, request.getValue(field));
                    }
                    if (number(order, PFixField.FIELD_ORDER_TYPE) == 1) {
                        remove(orderId);
                        fill(order, out);
                    } else {
                        PFixCodec.write(out, report(order, 0));
                    }
                }
                break;
            case 528:
                PFixFieldSet cancelled = working.get(orderId);
                remove(orderId);
                if (cancelled != null) {
                    PFixCodec.write(out, report(cancelled, 2));
                    double[] p = positions.get(number(cancelled, PFixField.FIELD_POSITION_ID));
                    if (p != null) {
                        write(out, number(cancelled, PFixField.FIELD_POSITION_ID), p);
                    }
                }
                break;
            case 522:
                double[] moved = positions.get(number(request, PFixField.FIELD_POSITION_ID));
                if (moved != null) {
                    moved[7] = number(request, PFixField.FIELD_PRODUCT_TYPE);
                    write(out, number(request, PFixField.FIELD_POSITION_ID), moved);
                }
                break;
            case 523:
                double[] exercised = positions.get(number(request, PFixField.FIELD_POSITION_ID));
                if (exercised != null) {
                    exercised[8] = number(request, PFixField.FIELD_STATUS) == 0 ? 1 : 0;
                    write(out, number(request, PFixField.FIELD_POSITION_ID), exercised);
                }
                break;
            case 535:
                // The margin of the order: its value (lots x lot size x price, the market's for a market order) over the account's leverage.
                double[] market = quote(number(request, PFixField.FIELD_ROUTE_ID), number(request, PFixField.FIELD_INSTRUMENT_ID));
                boolean buy = number(request, PFixField.FIELD_SIDE) == 0;
                double price = number(request, PFixField.FIELD_ORDER_TYPE) == 1 || request.getValue(PFixField.FIELD_PRICE) == null ? (buy ? market[1] : market[0]) : decimal(request, PFixField.FIELD_PRICE);
                double leverage = 1;
                for (String[] r : records) {
                    if (r[0].equals("leverage") && r[1].equals(String.valueOf(number(request, PFixField.FIELD_ACCOUNT_ID)))) {
                        leverage = Double.parseDouble(r[2]);
                    }
                }
                PFixFieldSet group = new PFixFieldSet();
                group.setValue(PFixField.FIELD_ID, (byte) 0);
                group.setValue(PFixField.FIELD_MARGIN, decimal(request, PFixField.FIELD_QUANTITY) * lotSize(number(request, PFixField.FIELD_INSTRUMENT_ID)) * price / leverage);
                PFixFieldSet margin = message(78);
                margin.setValue(PFixField.FIELD_REQUEST_ID, request.getValue(PFixField.FIELD_REQUEST_ID));
                margin.addGroup(84, group);
                PFixCodec.write(out, margin);
                break;
            case 505:
                Long left = snapshotsLeft.get(userId);
                double[] quote = quote(number(request, PFixField.FIELD_ROUTE_ID), number(request, PFixField.FIELD_TRADABLE_ID));
                if (left != null && left != 0 && quote != null) {
                    PFixFieldSet snapshot = new PFixFieldSet();
                    snapshot.setValue(PFixField.MESSAGE_TYPE, (short) 63);
                    snapshot.setValue(PFixField.FIELD_REQUEST_ID, request.getValue(PFixField.FIELD_REQUEST_ID));
                    snapshot.setValue(PFixField.FIELD_BID, quote[0]);
                    snapshot.setValue(PFixField.FIELD_ASK, quote[1]);
                    snapshot.setValue(PFixField.FIELD_LAST, quote[0]);
                    PFixCodec.write(out, snapshot);
                    snapshotsLeft.put(userId, left > 0 ? left - 1 : left);
                }
                PFixCodec.write(out, property("AVAILABLE_NUMBER_OF_SNAPSHOT_REQUESTS", String.valueOf(left != null ? snapshotsLeft.get(userId) : 0)));
                break;
            default:
                break;
        }
    }

    /** After each price move: working orders whose price is crossed fill at their price. */
    void onTick() {
        for (Map.Entry<Long, PFixFieldSet> entry : working.entrySet()) {
            PFixFieldSet order = entry.getValue();
            double[] quote = quote(number(order, PFixField.FIELD_ROUTE_ID), number(order, PFixField.FIELD_INSTRUMENT_ID));
            if (quote == null) {
                continue;
            }
            boolean buy = number(order, PFixField.FIELD_SIDE) == 0;
            long type = number(order, PFixField.FIELD_ORDER_TYPE);
            double market = buy ? quote[1] : quote[0];
            double price = decimal(order, PFixField.FIELD_PRICE);
            double stop = type == 2 ? price : decimal(order, PFixField.FIELD_TRIGGER_PRICE);
            if (type == 5) {
                // A trailing stop's stop follows the market at its offset (in ticks) and is hit when the market turns back to it.
                double trail = market + decimal(order, PFixField.FIELD_TRAILING_OFFSET) * quotes.get((int) number(order, PFixField.FIELD_INSTRUMENT_ID))[3] * (buy ? 1 : -1);
                if (Double.isNaN(stop) || (buy ? trail < stop : trail > stop)) {
                    order.setValue(PFixField.FIELD_TRIGGER_PRICE, String.valueOf(trail));
                    stop = trail;
                }
            }
            // A limit fills at its price or better; a stop once the market reaches it (a stop-limit then works as a limit).
            boolean crossed = type == 3 ? (buy ? market <= price : market >= price) : (buy ? market >= stop : market <= stop);
            if (crossed && type == 4) {
                order.setValue(PFixField.FIELD_ORDER_TYPE, 3);
            } else if (crossed) {
                DataOutputStream out = owners.get(entry.getKey());
                remove(entry.getKey());
                order.setValue(PFixField.FIELD_PRICE, String.valueOf(type == 3 ? price : market));
                synchronized (out) {
                    try {
                        fill(order, out);
                        out.flush();
                    } catch (IOException gone) {
                    }
                }
            }
        }
    }

    private void work(long id, PFixFieldSet order, DataOutputStream out) throws IOException {
        working.put(id, order);
        owners.put(id, out);
        PFixCodec.write(out, report(order, 0));
        long positionId = number(order, PFixField.FIELD_POSITION_ID);
        double[] p = positions.get(positionId);
        if (p != null) {
            // A stop order on a position is its stop loss, a limit order its take profit; a new one replaces the old.
            int slot = number(order, PFixField.FIELD_ORDER_TYPE) == 3 ? 6 : 5;
            working.remove((long) p[slot]);
            p[slot] = id;
            write(out, positionId, p);
        }
    }

    private void remove(long orderId) {
        working.remove(orderId);
        owners.remove(orderId);
        for (double[] p : positions.values()) {
            if (p[5] == orderId) {
                p[5] = -1;
            }
            if (p[6] == orderId) {
                p[6] = -1;
            }
        }
    }

    /** Fills the order's quantity at its price (the market for a market order) into the account's position. */
    private void fill(PFixFieldSet order, DataOutputStream out) throws IOException {
        int accountId = (int) number(order, PFixField.FIELD_ACCOUNT_ID);
        int routeId = (int) number(order, PFixField.FIELD_ROUTE_ID);
        long instrumentId = number(order, PFixField.FIELD_INSTRUMENT_ID);
        double[] quote = quote(routeId, instrumentId);
        boolean buy = number(order, PFixField.FIELD_SIDE) == 0;
        double price = number(order, PFixField.FIELD_ORDER_TYPE) == 1 ? (buy ? quote[1] : quote[0]) : decimal(order, PFixField.FIELD_PRICE);
        double lots = decimal(order, PFixField.FIELD_QUANTITY) * (buy ? 1 : -1);
        PFixCodec.write(out, portfolio.deal(order, buy, Math.abs(lots), price));
        if (!buy && portfolio.sellHolding(accountId, instrumentId, -lots, price * lotSize(instrumentId))) {
            PFixCodec.write(out, report(order, 1));
            PFixCodec.write(out, status(accountId));
            return;
        }
        long positionId = number(order, PFixField.FIELD_POSITION_ID);
        if (!positions.containsKey(positionId)) {
            positionId = -1;
            for (Map.Entry<Long, double[]> p : positions.entrySet()) {
                if (p.getValue()[0] == accountId && p.getValue()[1] == instrumentId && !severalPositions(instrumentId)) {
                    positionId = p.getKey();
                }
            }
        }
        double[] p = positions.get(positionId);
        if (p == null) {
            positionId = ids.incrementAndGet();
            p = new double[]{accountId, instrumentId, routeId, 0, price, -1, -1, Math.max(0, number(order, PFixField.FIELD_PRODUCT_TYPE)), 0};
            positions.put(positionId, p);
        }
        double held = p[3];
        if (held == 0 || Math.signum(held) == Math.signum(lots)) {
            p[4] = (p[4] * Math.abs(held) + price * Math.abs(lots)) / Math.abs(held + lots);
        } else {
            // Closing lots realise their profit or loss on the account's balance.
            double closed = Math.min(Math.abs(held), Math.abs(lots));
            double profit = (price - p[4]) * closed * Math.signum(held) * lotSize(instrumentId);
            balances.merge(accountId, profit, Double::sum);
            if (Math.abs(lots) > Math.abs(held)) {
                p[4] = price;
            }
        }
        p[3] = held + lots;
        if (isSuperPosition(instrumentId)) {
            subPositions.computeIfAbsent(positionId, key -> new java.util.ArrayList<>()).add(new double[]{ids.incrementAndGet(), lots, price});
        }
        if (Math.abs(p[3]) < 1e-9) {
            p[3] = 0;
            positions.remove(positionId);
            subPositions.remove(positionId);
            // The closed position's stop loss and take profit are cancelled with it.
            for (int slot = 5; slot <= 6; slot++) {
                PFixFieldSet closing = working.get((long) p[slot]);
                remove((long) p[slot]);
                if (closing != null) {
                    PFixCodec.write(out, report(closing, 2));
                }
            }
        }
        PFixCodec.write(out, report(order, 1));
        write(out, positionId, p);
        if (p[3] != 0) {
            attach(order, PFixField.FIELD_SL_PRICE, PFixField.FIELD_SL_PRICE_TYPE, 2, positionId, price, out);
            attach(order, PFixField.FIELD_TP_PRICE, PFixField.FIELD_TP_PRICE_TYPE, 3, positionId, price, out);
        }
        if (account(null, accountId) != null) {
            PFixCodec.write(out, status(accountId));
        }
    }

    /** The account's status after a fill: its balance with the profit realised, and its asset group and holdings. */
    private PFixFieldSet status(int accountId) {
        String[] account = account(null, accountId);
        PFixFieldSet status = message(71);
        status.setValue(PFixField.FIELD_ACCOUNT_ID, accountId);
        status.setValue(PFixField.FIELD_USER_ID, Integer.parseInt(account[2]));
        status.setValue(PFixField.FIELD_NAME, account[3]);
        status.setValue(PFixField.FIELD_CURRENCY, account[4]);
        status.setValue(PFixField.FIELD_BALANCE, Double.parseDouble(account[5]) + balances.getOrDefault(accountId, 0.0));
        status.setValue(PFixField.FIELD_CONNECTION_ID, 1);
        portfolio.addAccountGroups(status, account);
        return status;
    }

    /**
     * A filled order's stop loss (a stop, or a trailing stop) or take profit (a limit) becomes the position's order of the other
     * side: a price as it is, an offset counted in ticks from the fill price, below it for a buy's stop loss and above for its take profit.
     */
    private void attach(PFixFieldSet order, PFixField priceField, PFixField typeField, int orderType, long positionId, double fillPrice,
                        DataOutputStream out) throws IOException {
        double value = decimal(order, priceField);
        if (Double.isNaN(value)) {
            return;
        }
        boolean buy = number(order, PFixField.FIELD_SIDE) == 0;
        long type = number(order, typeField);
        double tick = quotes.get((int) number(order, PFixField.FIELD_INSTRUMENT_ID))[3];
        PFixFieldSet closing = new PFixFieldSet();
        for (PFixField field : new PFixField[]{PFixField.FIELD_ACCOUNT_ID, PFixField.FIELD_ROUTE_ID, PFixField.FIELD_INSTRUMENT_ID,
                PFixField.FIELD_QUANTITY, PFixField.FIELD_PRODUCT_TYPE}) {
            closing.setValue(field, order.getValue(field));
        }
        long id = ids.incrementAndGet();
        closing.setValue(PFixField.FIELD_ORDER_ID, id);
        closing.setValue(PFixField.FIELD_SIDE, buy ? 1 : 0);
        closing.setValue(PFixField.FIELD_ORDER_TYPE, type == 2 ? 5 : orderType);
        closing.setValue(PFixField.FIELD_TIME_IN_FORCE, 2);
        closing.setValue(PFixField.FIELD_POSITION_ID, positionId);
        closing.setValue(PFixField.FIELD_PRICE, String.valueOf(type <= 0 ? value : fillPrice + value * tick * ((orderType == 3) == buy ? 1 : -1)));
        if (type == 2) {
            closing.setValue(PFixField.FIELD_TRAILING_OFFSET, String.valueOf(value));
        }
        work(id, closing, out);
    }

    /** {bid, ask} of the instrument as the stand-in quotes it (two ticks apart); null for an unknown one. */
    private double[] quote(long routeId, long instrumentId) {
        double[] q = quotes.get((int) instrumentId);
        if (q == null) {
            return null;
        }
        double bid = Math.round(q[0] / q[3]) * q[3];
        return new double[]{bid, bid + 2 * q[3]};
    }

    /** An instrument traded in several positions (its positionmode 1 or 2): each fill without a position opens a new one. */
    private boolean severalPositions(long instrumentId) {
        for (String[] r : records) {
            if (r[0].equals("positionmode") && r[1].equals(String.valueOf(instrumentId)) && !r[2].equals("0")) {
                return true;
            }
        }
        return false;
    }

    private boolean isSuperPosition(long instrumentId) {
        for (String[] r : records) {
            if (r[0].equals("superposition") && r[1].equals(String.valueOf(instrumentId))) {
                return true;
            }
        }
        return false;
    }

    /** The position (75), and after a super position its sub-positions, under its id. */
    private void write(DataOutputStream out, long positionId, double[] p) throws IOException {
        PFixCodec.write(out, position(positionId, p));
        for (double[] sub : subPositions.getOrDefault(positionId, java.util.Collections.emptyList())) {
            PFixFieldSet message = position((long) sub[0], p);
            message.setValue(PFixField.FIELD_PARENT_POSITION_ID, positionId);
            message.setValue(PFixField.FIELD_QUANTITY, sub[1]);
            message.setValue(PFixField.FIELD_OPEN_PRICE, sub[2]);
            message.setValue(PFixField.FIELD_STOP_LOSS_ORDER_ID, -1L);
            message.setValue(PFixField.FIELD_TAKE_PROFIT_ORDER_ID, -1L);
            PFixCodec.write(out, message);
        }
    }

    private double lotSize(long instrumentId) {
        for (String[] r : records) {
            if (r[0].equals("instrument") && r[1].equals(String.valueOf(instrumentId))) {
                return Double.parseDouble(r[7]);
            }
        }
        return 1;
    }

    /** The account record of the id, when it belongs to the user (any user when null). */
    private String[] account(String userId, int accountId) {
        for (String[] r : records) {
            if (r[0].equals("account") && r[1].equals(String.valueOf(accountId)) && (userId == null || r[2].equals(userId))) {
                return r;
            }
        }
        return null;
    }

    private PFixFieldSet position(long positionId, double[] p) {
        PFixFieldSet message = message(75);
        message.setValue(PFixField.FIELD_POSITION_ID, positionId);
        message.setValue(PFixField.FIELD_PARENT_POSITION_ID, subPositions.containsKey(positionId) ? positionId : -1L);
        message.setValue(PFixField.FIELD_PRODUCT_TYPE, (int) p[7]);
        message.setValue(PFixField.FIELD_STATE, (byte) p[8]);
        message.setValue(PFixField.FIELD_ACCOUNT_ID, (int) p[0]);
        message.setValue(PFixField.FIELD_INSTRUMENT_ID, (long) p[1]);
        message.setValue(PFixField.FIELD_ROUTE_ID, (int) p[2]);
        message.setValue(PFixField.FIELD_QUANTITY, p[3]);
        message.setValue(PFixField.FIELD_OPEN_PRICE, p[4]);
        message.setValue(PFixField.FIELD_STOP_LOSS_ORDER_ID, (long) p[5]);
        message.setValue(PFixField.FIELD_TAKE_PROFIT_ORDER_ID, (long) p[6]);
        message.setValue(PFixField.FIELD_OPEN_TIME, System.currentTimeMillis());
        return message;
    }

    private static PFixFieldSet report(PFixFieldSet order, int status) {
        PFixFieldSet message = message(77);
        for (PFixField field : new PFixField[]{PFixField.FIELD_ORDER_ID, PFixField.FIELD_ACCOUNT_ID, PFixField.FIELD_ROUTE_ID, PFixField.FIELD_INSTRUMENT_ID,
                PFixField.FIELD_ORDER_TYPE, PFixField.FIELD_TIME_IN_FORCE, PFixField.FIELD_SIDE, PFixField.FIELD_QUANTITY, PFixField.FIELD_PRICE,
                PFixField.FIELD_TRIGGER_PRICE, PFixField.FIELD_PRODUCT_TYPE, PFixField.FIELD_POSITION_ID, PFixField.FIELD_EXPIRY}) {
            message.setValue(field, order.getValue(field));
        }
        message.setValue(PFixField.FIELD_STATUS, status);
        return message;
    }

    private static PFixFieldSet property(String name, String value) {
        PFixFieldSet message = message(51);
        message.setValue(PFixField.FIELD_PROPERTY_NAME, name);
        message.setValue(PFixField.FIELD_PROPERTY_VALUE, value);
        return message;
    }

    private static PFixFieldSet message(int code) {
        PFixFieldSet message = new PFixFieldSet();
        message.setValue(PFixField.MESSAGE_TYPE, (short) code);
        return message;
    }

    private static long number(PFixFieldSet request, PFixField field) {
        Object value = request.getValue(field);
        return value instanceof Number ? ((Number) value).longValue() : -1;
    }

    private static double decimal(PFixFieldSet request, PFixField field) {
        Object value = request.getValue(field);
        return value != null ? Double.parseDouble(value.toString()) : Double.NaN;
    }
}
