package com.lorrerel.stubs;

import com.lorrerel.profinanceapi.pfix.PFixCodec;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's market data past level 1, from its moving prices: level-2 subscribers (530, level key 2)
 * get a depth book of a few levels each side around the price, with sizes that change (54 per level); level-3
 * subscribers (level key 4) get each trade it makes, the volume added since the last tick at the bid or the ask
 * (56: price, size, time); a full instrument info request (513) gets the instrument (46) with its tick size,
 * reference price and the volume traded so far.
 */
final class StandInMarketData {
    static final int DEPTH_LEVELS = 5;
    private final Map<Integer, double[]> quotes;
    private final Map<Integer, Double> tradedVolumes = new ConcurrentHashMap<>();
    private final Map<DataOutputStream, Set<String[]>> level2 = new ConcurrentHashMap<>();
    private final Map<DataOutputStream, Set<String[]>> level3 = new ConcurrentHashMap<>();
    private final Random random = new Random();

    /** quotes: the server's state of each instrument, id -> {price, start price, volume, tick size}. */
    StandInMarketData(Map<Integer, double[]> quotes) {
        this.quotes = quotes;
    }

    /** A level-2 or level-3 (un)subscription; a new level-2 subscriber gets the book at once. */
    void subscribe(DataOutputStream out, String[] instrument, int level, boolean subscribe) throws IOException {
        Map<DataOutputStream, Set<String[]>> subscribers = level == 2 ? level2 : level == 4 ? level3 : null;
        if (subscribers == null) {
            return;
        }
        Set<String[]> subscribed = subscribers.computeIfAbsent(out, key -> ConcurrentHashMap.newKeySet());
        if (!subscribe) {
            subscribed.remove(instrument);
        } else if (subscribed.add(instrument) && level == 2) {
            writeBook(out, instrument);
        }
    }

    void remove(DataOutputStream out) {
        level2.remove(out);
        level3.remove(out);
    }

    /** After the prices moved: the new books, and a trade for each instrument whose volume grew. */
    void tick() {
        Map<Integer, Double> trades = new ConcurrentHashMap<>();
        for (Map.Entry<Integer, double[]> entry : quotes.entrySet()) {
            double volume = entry.getValue()[2];
            Double last = tradedVolumes.put(entry.getKey(), volume);
            if (last != null && volume > last) {
                trades.put(entry.getKey(), volume - last);
            }
        }
        for (Map.Entry<DataOutputStream, Set<String[]>> client : level2.entrySet()) {
            send(client.getKey(), client.getValue(), null, level2);
        }
        for (Map.Entry<DataOutputStream, Set<String[]>> client : level3.entrySet()) {
            send(client.getKey(), client.getValue(), trades, level3);
        }
    }

    /** The instrument with its full information, answering a request for it by id. */
    PFixFieldSet instrumentInfo(String[] instrument, PFixFieldSet request) {
        double[] q = quotes.get(Integer.parseInt(instrument[1]));
        PFixFieldSet message = new PFixFieldSet();
        message.setValue(PFixField.MESSAGE_TYPE, (short) 46);
        message.setValue(PFixField.FIELD_REQUEST_ID, request.getValue(PFixField.FIELD_REQUEST_ID));
        message.setValue(PFixField.FIELD_INSTRUMENT_ID, Integer.parseInt(instrument[1]));
        message.setValue(PFixField.FIELD_ROUTE_ID, Integer.parseInt(instrument[2]));
        message.setValue(PFixField.FIELD_EXCHANGE_ID, Integer.parseInt(instrument[2]));
        message.setValue(PFixField.FIELD_SYMBOL, instrument[3]);
        message.setValue(PFixField.FIELD_NAME, instrument[3]);
        message.setValue(PFixField.FIELD_DESCRIPTION, instrument[4]);
        message.setValue(PFixField.FIELD_INSTRUMENT_TYPE_ID, Integer.parseInt(instrument[5]));
        message.setValue(PFixField.FIELD_PRECISION, Integer.parseInt(instrument[6]));
        message.setValue(PFixField.FIELD_MIN_AMOUNT, Double.parseDouble(instrument[7]));
        message.setValue(PFixField.FIELD_MIN_ADJUST, q[3]);
        message.setValue(PFixField.FIELD_SETTLEMENT_PRICE, q[1]);
        message.setValue(PFixField.FIELD_VOLUME, (long) q[2]);
        return message;
    }

    private void send(DataOutputStream out, Set<String[]> instruments, Map<Integer, Double> trades, Map<DataOutputStream, Set<String[]>> subscribers) {
        synchronized (out) {
            try {
                for (String[] instrument : instruments) {
                    if (trades == null) {
                        writeBook(out, instrument);
                    } else if (trades.containsKey(Integer.parseInt(instrument[1]))) {
                        PFixCodec.write(out, trade(instrument, trades.get(Integer.parseInt(instrument[1]))));
                    }
                }
                out.flush();
            } catch (IOException gone) {
                subscribers.remove(out);
            }
        }
    }

    private void writeBook(DataOutputStream out, String[] instrument) throws IOException {
        double[] q = quotes.get(Integer.parseInt(instrument[1]));
        double bid = Math.round(q[0] / q[3]) * q[3];
        for (int side = 0; side < 2; side++) {
            for (int level = 0; level < DEPTH_LEVELS; level++) {
                double price = side == 0 ? bid - level * q[3] : bid + (2 + level) * q[3];
                PFixFieldSet entry = entry(54, instrument);
                entry.setValue(PFixField.FIELD_SIDE, side);
                entry.setValue(PFixField.FIELD_LEVEL, level);
                entry.setValue(PFixField.FIELD_PRICE, round(price, Integer.parseInt(instrument[6])));
                entry.setValue(PFixField.FIELD_SIZE, (double) (1 + random.nextInt(20)) * Double.parseDouble(instrument[7]));
                PFixCodec.write(out, entry);
            }
        }
    }

    private PFixFieldSet trade(String[] instrument, double size) {
        double[] q = quotes.get(Integer.parseInt(instrument[1]));
        double bid = Math.round(q[0] / q[3]) * q[3];
        PFixFieldSet trade = entry(56, instrument);
        trade.setValue(PFixField.FIELD_PRICE, round(random.nextBoolean() ? bid : bid + 2 * q[3], Integer.parseInt(instrument[6])));
        trade.setValue(PFixField.FIELD_SIZE, size);
        trade.setValue(PFixField.FIELD_TIME, System.currentTimeMillis());
        return trade;
    }

    private static PFixFieldSet entry(int code, String[] instrument) {
        PFixFieldSet message = new PFixFieldSet();
        message.setValue(PFixField.MESSAGE_TYPE, (short) code);
        message.setValue(PFixField.FIELD_ROUTE_ID, Integer.parseInt(instrument[2]));
        message.setValue(PFixField.FIELD_INSTRUMENT_ID, Long.parseLong(instrument[1]));
        return message;
    }

    private static double round(double value, int precision) {
        return BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_UP).doubleValue();
    }
}
