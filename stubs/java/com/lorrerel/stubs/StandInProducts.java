package com.lorrerel.stubs;

import com.lorrerel.profinanceapi.pfix.PFixCodec;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in server's news, products, trading signals and text messages (part of StandInServer, the stand-in
 * for the trading server). From the data file's newsroute, news, product, document, signal and message records
 * it sends the news routes, text messages and products with the session data, answers news requests (507 -> 131 per item of the route
 * and period), product documents (533 -> 123), product requests (534: subscribe, unsubscribe, cancel; the
 * product's status goes out as 122, a new request is approved after a second unless cancelled before),
 * the request history (532 -> 122 per request of the period, the last one marked) and the trading signals
 * (518 -> 433). Requests and statuses are kept per user while the server runs.
 */
final class StandInProducts {
    private static final long MINUTE = 60_000L;
    private static final int SUBSCRIBE = 1;
    private static final int UNSUBSCRIBE = 2;
    private static final int CANCEL = 3;
    private static final int NEW = 0;
    private static final int APPROVED = 1;
    private static final int CANCELED = 3;

    private final List<String[]> records;
    private final long started = System.currentTimeMillis();
    /** Each user's product requests in order: {productId, type, status, time}. */
    private final Map<String, List<long[]>> requests = new ConcurrentHashMap<>();
    /** The user logged on at each client. */
    private final Map<DataOutputStream, String> logins = new ConcurrentHashMap<>();
    private final ScheduledExecutorService approver = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Stand-in product approvals");
        thread.setDaemon(true);
        return thread;
    });

    StandInProducts(List<String[]> records) {
        this.records = records;
    }

    /** The news routes, the server's text messages (506) and the products with the user's status of each. */
    void sessionData(String login, DataOutputStream out) throws IOException {
        logins.put(out, login);
        for (String[] r : records) {
            if (r[0].equals("newsroute")) {
                PFixFieldSet route = message(49);
                route.setValue(PFixField.FIELD_ROUTE_ID, Integer.parseInt(r[1]));
                route.setValue(PFixField.FIELD_NAME, r[2]);
                route.setValue(PFixField.FIELD_ROUTE_DESCRIPTION, r[3]);
                route.setValue(PFixField.FIELD_ROUTE_TYPE, (byte) 0);
                route.setValue(PFixField.FIELD_ACTIVE_FLAG, (byte) 1);
                route.setValue(PFixField.FIELD_CONNECTION_ID, 1);
                route.setValue(PFixField.FIELD_IS_NEWS_ROUTE, true);
                PFixCodec.write(out, route);
            } else if (r[0].equals("message")) {
                PFixFieldSet text = message(506);
                text.setValue(PFixField.FIELD_ID, Long.parseLong(r[1]));
                text.setValue(PFixField.FIELD_TIME, started - Long.parseLong(r[2]) * MINUTE);
                text.setValue(PFixField.FIELD_TEXT, r[3]);
                PFixCodec.write(out, text);
            } else if (r[0].equals("product")) {
                PFixFieldSet product = message(121);
                product.setValue(PFixField.FIELD_PRODUCT_ID, Integer.parseInt(r[1]));
                product.setValue(PFixField.FIELD_NAME, r[2]);
                product.setValue(PFixField.FIELD_DESCRIPTION, r[3]);
                product.setValue(PFixField.FIELD_CATEGORY, r[4]);
                product.setValue(PFixField.FIELD_PRODUCT_NON_PRO_PRICE, Double.parseDouble(r[5]));
                product.setValue(PFixField.FIELD_PRODUCT_PRO_PRICE, Double.parseDouble(r[6]));
                product.setValue(PFixField.FIELD_PRODUCT_HAS_DOCUMENTS, r[7].equals("1"));
                product.setValue(PFixField.FIELD_PRODUCT_IMAGE, r[8].getBytes(StandardCharsets.UTF_8));
                PFixCodec.write(out, product);
                long[] last = lastRequest(login, Integer.parseInt(r[1]));
                if (last != null) {
                    PFixCodec.write(out, status(last, null, false));
                }
            }
        }
    }

    /** Answers the requests of this area; the others are left. */
    void answer(PFixFieldSet request, DataOutputStream out) throws IOException {
        String login = logins.get(out);
        switch (((Number) request.getValue(PFixField.MESSAGE_TYPE)).intValue()) {
            case 507:
                long start = number(request.getValue(PFixField.FIELD_START_TIME), 0);
                long end = number(request.getValue(PFixField.FIELD_END_TIME), Long.MAX_VALUE);
                for (PFixFieldSet route : request.getGroupList(81)) {
                    for (String[] r : records) {
                        long time = r[0].equals("news") ? started - Long.parseLong(r[3]) * MINUTE : -1;
                        if (r[0].equals("news") && r[1].equals(String.valueOf((Object) route.getFieldValue(PFixField.FIELD_ID))) && time >= start && time <= end) {
                            PFixFieldSet news = message(131);
                            news.setValue(PFixField.FIELD_ROUTE_ID, Integer.parseInt(r[1]));
                            news.setValue(PFixField.FIELD_ID, Long.parseLong(r[2]));
                            news.setValue(PFixField.FIELD_TIME, time);
                            news.setValue(PFixField.FIELD_TITLE, r[4]);
                            news.setValue(PFixField.FIELD_CONTENT, r[5]);
                            PFixCodec.write(out, news);
                        }
                    }
                }
                return;
            case 517:
                return;
            case 518:
                for (String[] r : records) {
                    if (r[0].equals("signal")) {
                        PFixFieldSet signal = message(433);
                        signal.setValue(PFixField.FIELD_IDEA_ID, Long.parseLong(r[1]));
                        signal.setValue(PFixField.FIELD_SYMBOL, r[2]);
                        signal.setValue(PFixField.FIELD_SYMBOL_CODE, r[2]);
                        signal.setValue(PFixField.FIELD_SIDE, Integer.parseInt(r[3]));
                        signal.setValue(PFixField.FIELD_TITLE, r[4]);
                        signal.setValue(PFixField.FIELD_SUBTITLE, r[5]);
                        signal.setValue(PFixField.FIELD_TIMESTAMP, started - Long.parseLong(r[6]) * MINUTE);
                        signal.setValue(PFixField.FIELD_HIGHLIGHTED, r[7].equals("1"));
                        PFixCodec.write(out, signal);
                    }
                }
                return;
            case 532:
                List<long[]> history = new ArrayList<>();
                for (long[] entry : userRequests(login)) {
                    if (entry[3] >= number(request.getValue(PFixField.FIELD_START_TIME), 0) && entry[3] <= number(request.getValue(PFixField.FIELD_END_TIME), Long.MAX_VALUE)) {
                        history.add(entry);
                    }
                }
                for (int i = 0; i < history.size(); i++) {
                    PFixCodec.write(out, status(history.get(i), request.getValue(PFixField.FIELD_REQUEST_ID), i == history.size() - 1));
                }
                if (history.isEmpty()) {
                    PFixCodec.write(out, status(new long[]{0, SUBSCRIBE, NEW, 0}, request.getValue(PFixField.FIELD_REQUEST_ID), true));
                }
                return;
            case 533:
                PFixFieldSet documents = reply(123, request);
                for (String[] r : records) {
                    if (r[0].equals("document") && r[1].equals(String.valueOf(request.getValue(PFixField.FIELD_PRODUCT_ID)))) {
                        PFixFieldSet document = new PFixFieldSet();
                        document.setValue(PFixField.FIELD_ID, Integer.parseInt(r[2]));
                        document.setValue(PFixField.FIELD_NAME, r[3]);
                        document.setValue(PFixField.FIELD_CONTENT, r[4]);
                        documents.addGroup(71, document);
                    }
                }
                PFixCodec.write(out, documents);
                return;
            case 534:
                productRequest(login, request, out);
                return;
            default:
        }
    }

    /**
     * A subscribe or unsubscribe request is new, then approved after a second; a cancel ends the product's
     * new request instead. Each goes to the user's history and its status to the client.
     */
    private void productRequest(String login, PFixFieldSet request, DataOutputStream out) throws IOException {
        int productId = ((Number) request.getValue(PFixField.FIELD_PRODUCT_ID)).intValue();
        int type = ((Number) request.getValue(PFixField.FIELD_REQUEST_TYPE)).intValue();
        long[] last = lastRequest(login, productId);
        if (type == CANCEL) {
            if (last != null && last[2] == NEW) {
                last[2] = CANCELED;
                last[3] = System.currentTimeMillis();
                PFixCodec.write(out, status(last, null, false));
            }
            PFixCodec.write(out, reply(122, request));
            return;
        }
        long[] entry = {productId, type, NEW, System.currentTimeMillis()};
        userRequests(login).add(entry);
        PFixFieldSet reply = status(entry, null, false);
        reply.setValue(PFixField.FIELD_REQUEST_ID, request.getValue(PFixField.FIELD_REQUEST_ID));
        PFixCodec.write(out, reply);
        approver.schedule(() -> {
            synchronized (out) {
                if (entry[2] == NEW) {
                    entry[2] = APPROVED;
                    entry[3] = System.currentTimeMillis();
                    try {
                        PFixCodec.write(out, status(entry, null, false));
                        out.flush();
                    } catch (IOException gone) {
                    }
                }
            }
        }, 1, TimeUnit.SECONDS);
    }

    private List<long[]> userRequests(String login) {
        return requests.computeIfAbsent(login, key -> new CopyOnWriteArrayList<>());
    }

    private long[] lastRequest(String login, int productId) {
        long[] last = null;
        for (long[] entry : userRequests(login)) {
            if (entry[0] == productId) {
                last = entry;
            }
        }
        return last;
    }

    private static PFixFieldSet status(long[] entry, Object requestId, boolean isLast) {
        PFixFieldSet status = message(122);
        status.setValue(PFixField.FIELD_REQUEST_ID, requestId != null ? requestId : 0);
        status.setValue(PFixField.FIELD_PRODUCT_ID, (int) entry[0]);
        status.setValue(PFixField.FIELD_REQUEST_TYPE, (byte) entry[1]);
        status.setValue(PFixField.FIELD_STATUS, (int) entry[2]);
        status.setValue(PFixField.FIELD_LAST_REQUEST_TIME, entry[3]);
        status.setValue(PFixField.FIELD_IS_LAST, isLast);
        return status;
    }

    private static long number(Object value, long otherwise) {
        return value instanceof Number ? ((Number) value).longValue() : otherwise;
    }

    private static PFixFieldSet message(int code) {
        PFixFieldSet message = new PFixFieldSet();
        message.setValue(PFixField.MESSAGE_TYPE, (short) code);
        return message;
    }

    private static PFixFieldSet reply(int code, PFixFieldSet request) {
        PFixFieldSet reply = message(code);
        reply.setValue(PFixField.FIELD_REQUEST_ID, request.getValue(PFixField.FIELD_REQUEST_ID));
        return reply;
    }
}
