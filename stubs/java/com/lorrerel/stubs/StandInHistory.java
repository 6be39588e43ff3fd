package com.lorrerel.stubs;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import com.lorrerel.profinanceapi.pfix.messages.QuoteHistoryMessage;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's answer to a quote history request (524): a run of bars of the asked period
 * ending at the bar that holds now, walked back from the instrument's current price, so each
 * instrument and period has its own bars and the last close is the live price.
 */
final class StandInHistory {
    static final int BARS = 200;

    private StandInHistory() {
    }

    /** The history answer (43) for the request, or an answer without bars for an unknown instrument. */
    static PFixFieldSet answer(PFixFieldSet request, List<String[]> records, Map<Integer, double[]> quotes) {
        Object instrumentId = request.getValue(PFixField.FIELD_INSTRUMENT_ID);
        Object routeId = request.getValue(PFixField.FIELD_ROUTE_ID);
        int period = ((Number) request.getValue(PFixField.FIELD_PERIOD)).intValue();
        PFixFieldSet reply = new PFixFieldSet();
        reply.setValue(PFixField.MESSAGE_TYPE, (short) QuoteHistoryMessage.CODE);
        reply.setValue(PFixField.FIELD_REQUEST_ID, request.getValue(PFixField.FIELD_REQUEST_ID));
        reply.setValue(PFixField.FIELD_INSTRUMENT_ID, instrumentId);
        reply.setValue(PFixField.FIELD_ROUTE_ID, routeId);
        reply.setValue(PFixField.FIELD_PERIOD, period);
        for (String[] r : records) {
            if (r[0].equals("instrument") && r[1].equals(String.valueOf(instrumentId)) && r[2].equals(String.valueOf(routeId))) {
                addBars(reply, quotes.get(Integer.parseInt(r[1])), Integer.parseInt(r[6]), period, r[1].hashCode() * 31L + period);
            }
        }
        return reply;
    }

    /** q is the instrument's {price, start price, volume, tick size}. */
    private static void addBars(PFixFieldSet reply, double[] q, int precision, int period, long seed) {
        Random random = new Random(seed);
        double tick = q[3];
        double sigma = tick * 4 * Math.sqrt(period);
        double[] close = new double[BARS];
        close[BARS - 1] = q[0];
        for (int i = BARS - 1; i > 0; i--) {
            close[i - 1] = Math.max(tick, close[i] - random.nextGaussian() * sigma);
        }
        long periodMillis = period * 60_000L;
        long last = System.currentTimeMillis() / periodMillis * periodMillis;
        for (int i = 0; i < BARS; i++) {
            double open = i == 0 ? close[0] : close[i - 1];
            PFixFieldSet bar = new PFixFieldSet();
            bar.setValue(PFixField.FIELD_TIME, last - (BARS - 1 - i) * periodMillis);
            bar.setValue(PFixField.FIELD_OPEN, round(open, precision));
            bar.setValue(PFixField.FIELD_HIGH, round(Math.max(open, close[i]) + Math.abs(random.nextGaussian()) * sigma / 2, precision));
            bar.setValue(PFixField.FIELD_LOW, round(Math.max(tick, Math.min(open, close[i]) - Math.abs(random.nextGaussian()) * sigma / 2), precision));
            bar.setValue(PFixField.FIELD_CLOSE, round(close[i], precision));
            bar.setValue(PFixField.FIELD_VOLUME, (double) (10 + random.nextInt(1000)));
            reply.addGroup(QuoteHistoryMessage.BAR_GROUP, bar);
        }
    }

    private static double round(double value, int precision) {
        return java.math.BigDecimal.valueOf(value).setScale(precision, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
