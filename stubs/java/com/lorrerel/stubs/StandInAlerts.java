package com.lorrerel.stubs;

import com.lorrerel.profinanceapi.pfix.PFixCodec;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in server's price alerts (part of StandInServer, the stand-in for the trading server): creates
 * (525), modifies (526) and removes (521) a client's alerts, each answered with the alert (132: status 0
 * active, 2 removed). After each price move an active alert whose instrument's price meets its condition
 * (0: at or above its price, 1: at or below) fires: the client gets it with status 1 and a text message (506).
 */
final class StandInAlerts {
    private final List<String[]> records;
    private final AtomicLong ids = new AtomicLong(1);
    /** The alerts (active or fired) with the client that owns them. */
    private final Map<Long, PFixFieldSet> alerts = new ConcurrentHashMap<>();
    private final Map<Long, DataOutputStream> owners = new ConcurrentHashMap<>();

    StandInAlerts(List<String[]> records) {
        this.records = records;
    }

    void answer(PFixFieldSet request, DataOutputStream out) throws IOException {
        int code = ((Number) request.getValue(PFixField.MESSAGE_TYPE)).intValue();
        if (code == 525 || code == 526) {
            long id = code == 525 ? ids.getAndIncrement() : ((Number) request.getValue(PFixField.FIELD_ID)).longValue();
            PFixFieldSet alert = new PFixFieldSet();
            alert.getValues().putAll(request.getValues());
            alert.setValue(PFixField.MESSAGE_TYPE, (short) 132);
            alert.setValue(PFixField.FIELD_ID, id);
            alert.setValue(PFixField.FIELD_STATUS, 0);
            alerts.put(id, alert);
            owners.put(id, out);
            PFixCodec.write(out, alert);
        } else if (code == 521) {
            long id = ((Number) request.getValue(PFixField.FIELD_ID)).longValue();
            owners.remove(id);
            PFixFieldSet alert = alerts.remove(id);
            if (alert != null) {
                alert.setValue(PFixField.FIELD_STATUS, 2);
                PFixCodec.write(out, alert);
            }
        }
    }

    /** Fires the alerts whose condition the instruments' prices (id -> {price, ...}) meet. */
    void check(Map<Integer, double[]> quotes) {
        for (Map.Entry<Long, PFixFieldSet> entry : alerts.entrySet()) {
            PFixFieldSet alert = entry.getValue();
            double[] quote = quotes.get(((Number) alert.getValue(PFixField.FIELD_INSTRUMENT_ID)).intValue());
            double value = ((Number) alert.getValue(PFixField.FIELD_PRICE)).doubleValue();
            boolean above = ((Number) alert.getValue(PFixField.FIELD_CONDITION)).intValue() == 0;
            boolean active = ((Number) alert.getValue(PFixField.FIELD_STATUS)).intValue() == 0;
            if (active && quote != null && (above ? quote[0] >= value : quote[0] <= value)) {
                DataOutputStream out = owners.get(entry.getKey());
                alert.setValue(PFixField.FIELD_STATUS, 1);
                PFixFieldSet text = new PFixFieldSet();
                text.setValue(PFixField.MESSAGE_TYPE, (short) 506);
                text.setValue(PFixField.FIELD_ID, 100_000 + entry.getKey());
                text.setValue(PFixField.FIELD_TIME, System.currentTimeMillis());
                text.setValue(PFixField.FIELD_TEXT, "Alert: " + symbol(alert) + (above ? " at or above " : " at or below ") + value);
                synchronized (out) {
                    try {
                        PFixCodec.write(out, alert);
                        PFixCodec.write(out, text);
                        out.flush();
                    } catch (IOException gone) {
                    }
                }
            }
        }
    }

    private String symbol(PFixFieldSet alert) {
        for (String[] r : records) {
            if (r[0].equals("instrument") && r[1].equals(String.valueOf((Object) alert.getValue(PFixField.FIELD_INSTRUMENT_ID)))) {
                return r[3];
            }
        }
        return "";
    }
}
