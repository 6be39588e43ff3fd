package com.lorrerel.stubs;

import com.lorrerel.profinanceapi.pfix.PFixCodec;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the trading server (the real one can't be had): PFix over TCP on loopback with the
 * project's PFixCodec. It answers the client's hello (3 -> 1), logon (4 -> 2, then routes 49, accounts 71,
 * instruments 46, the accounts' risk plans 76 and the end of the session data 14), password recovery (400/405 -> 402) and login
 * verification (445 -> 444) from the users, accounts, routes and instruments of its data file. It moves
 * each instrument's price from its start price and sends level-1 quotes (53) to the clients that
 * subscribed to them (530 -> 62); StandInMarketData adds the depth book (54), the trades (56) and the full
 * instrument info (513 -> 46). Orders, positions and snapshots are dealt by StandInTrading; StandInProducts
 * answers the news, products and trading signals; StandInAlerts the price alerts; StandInSettings password
 * changes, withdrawals and the broker's settings; StandInHistory the quote history requests (524 -> 43);
 * StandInPortfolio adds the accounts' asset groups and holdings and answers the portfolio statistics requests
 * (519 -> 100), the portfolio investors (96) and models (512 -> 94, 98); StandInLookup the lookup's instrument list
 * requests (515 -> 133), since its logon reply says that the instrument list is not fixed.
 * Start: java -cp target/test-classes:target/classes com.lorrerel.stubs.StandInServer stubs/stand-in.txt [port]
 */
public final class StandInServer implements Closeable {
    private final List<String[]> records = new ArrayList<>();
    private final Map<String, String[]> users = new ConcurrentHashMap<>();
    private final Map<String, String> recoveryKeys = new ConcurrentHashMap<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final ServerSocket server;
    /** The mails the stand-in would send: "login: key". */
    public final List<String> outbox = new CopyOnWriteArrayList<>();
    /** Level-1 state of each instrument: id -> {price, start price, volume, tick size}. */
    private final Map<Integer, double[]> quotes = new ConcurrentHashMap<>();
    /** Each client's output with the instruments it subscribed to at level 1. */
    private final Map<DataOutputStream, Set<String[]>> level1 = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final StandInTrading trading = new StandInTrading(records, quotes);
    private final StandInMarketData marketData = new StandInMarketData(quotes);
    private final StandInProducts products = new StandInProducts(records);
    private final StandInSettings settings = new StandInSettings(records, outbox);
    private final StandInPortfolio portfolio = new StandInPortfolio(records, quotes, trading);
    private final StandInAlerts alerts = new StandInAlerts(records);

    public StandInServer(String dataFile, int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                String[] record = line.split("\\|");
                records.add(record);
                if (record[0].equals("user")) {
                    users.put(record[2], record);
                } else if (record[0].equals("instrument")) {
                    double start = Double.parseDouble(record[8]);
                    quotes.put(Integer.parseInt(record[1]), new double[]{start, start, 0, Math.pow(10, -Integer.parseInt(record[6]))});
                }
            }
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "Stand-in server");
        acceptor.setDaemon(true);
        acceptor.start();
        Thread ticker = new Thread(this::tick, "Stand-in quotes");
        ticker.setDaemon(true);
        ticker.start();
    }

    public static void main(String[] args) throws Exception {
        StandInServer stub = new StandInServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Stand-in server on " + stub.getAddress());
        Thread.currentThread().join();
    }

    /** The address the app's server settings take: "host:port". */
    public String getAddress() {
        return server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    private void accept() {
        try {
            while (true) {
                Socket client = server.accept();
                clients.add(client);
                new Thread(() -> serve(client), "Stand-in client").start();
            }
        } catch (IOException closed) {
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket client : clients) {
            client.close();
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            Set<String[]> subscribed = ConcurrentHashMap.newKeySet();
            level1.put(out, subscribed);
            try {
                while (true) {
                    PFixFieldSet request = PFixCodec.read(in);
                    synchronized (out) {
                        boolean goOn = answer(request, out, subscribed);
                        out.flush();
                        if (!goOn) {
                            return;
                        }
                    }
                }
            } finally {
                level1.remove(out);
                marketData.remove(out);
            }
        } catch (IOException endOfClient) {
        } finally {
            clients.remove(client);
        }
    }

    /** Every 200 ms each price steps up to 3 ticks either way and a few lots trade; subscribers get the new quotes. */
    private void tick() {
        while (!server.isClosed()) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
            for (double[] q : quotes.values()) {
                q[0] = Math.max(q[3], q[0] + (random.nextInt(7) - 3) * q[3]);
                q[2] += 1 + random.nextInt(10);
            }
            trading.onTick();
            alerts.check(quotes);
            for (Map.Entry<DataOutputStream, Set<String[]>> client : level1.entrySet()) {
                synchronized (client.getKey()) {
                    try {
                        for (String[] instrument : client.getValue()) {
                            PFixCodec.write(client.getKey(), quote1(instrument));
                        }
                        client.getKey().flush();
                    } catch (IOException gone) {
                        level1.remove(client.getKey());
                    }
                }
            }
            marketData.tick();
        }
    }

    private PFixFieldSet quote1(String[] instrument) {
        double[] q = quotes.get(Integer.parseInt(instrument[1]));
        int precision = Integer.parseInt(instrument[6]);
        double bid = Math.round(q[0] / q[3]) * q[3];
        double ask = bid + 2 * q[3];
        PFixFieldSet quote = message(53);
        quote.setValue(PFixField.FIELD_ROUTE_ID, Integer.parseInt(instrument[2]));
        quote.setValue(PFixField.FIELD_INSTRUMENT_ID, Long.parseLong(instrument[1]));
        quote.setValue(PFixField.FIELD_BID, round(bid, precision));
        quote.setValue(PFixField.FIELD_ASK, round(ask, precision));
        quote.setValue(PFixField.FIELD_LAST, round(random.nextBoolean() ? bid : ask, precision));
        quote.setValue(PFixField.FIELD_LAST_SIZE, (double) (1 + random.nextInt(10)));
        quote.setValue(PFixField.FIELD_VOLUME, q[2]);
        quote.setValue(PFixField.FIELD_CHANGE, round(bid - q[1], precision));
        quote.setValue(PFixField.FIELD_CHANGE_PERCENT, round((bid - q[1]) * 100 / q[1], 2));
        quote.setValue(PFixField.FIELD_QUOTE_TIME, System.currentTimeMillis());
        return quote;
    }

    private static double round(double value, int precision) {
        return java.math.BigDecimal.valueOf(value).setScale(precision, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** Writes the replies to one request; false ends the connection. */
    private boolean answer(PFixFieldSet request, DataOutputStream out, Set<String[]> subscribed) throws IOException {
        String login = (String) request.getValue(PFixField.FIELD_LOGIN);
        String[] user = login != null ? users.get(login) : null;
        switch (((Number) request.getValue(PFixField.MESSAGE_TYPE)).intValue()) {
            case 3:
                PFixCodec.write(out, reply(1, request, PFixField.FIELD_ID, 1));
                return true;
            case 4:
                if (user == null || !user[3].equals(request.getValue(PFixField.FIELD_PASSWORD))) {
                    PFixCodec.write(out, reply(2, request, PFixField.FIELD_ERROR_TEXT, "User/password combination is not valid"));
                    return false;
                }
                PFixFieldSet logon = reply(2, request, PFixField.FIELD_SESSION_ID, UUID.randomUUID().toString());
                logon.setValue(PFixField.FIELD_USER_ID, Integer.parseInt(user[1]));
                logon.setValue(PFixField.FIELD_CONNECTION_ID, 1);
                logon.setValue(PFixField.FIELD_FIXED_LIST, false);
                PFixCodec.write(out, logon);
                settings.loggedOn(out, user);
                sessionData(user[1], out);
                products.sessionData(login, out);
                portfolio.sessionData(user[1], out);
                return true;
            case 400:
                if (user != null && user[4].equalsIgnoreCase((String) request.getValue(PFixField.FIELD_EMAIL))) {
                    String key = String.format("%06d", new Random().nextInt(1000000));
                    recoveryKeys.put(login, key);
                    outbox.add(login + ": " + key);
                    System.out.println("Stand-in mail to " + user[4] + ": recovery key " + key);
                    PFixCodec.write(out, soap(request, "recoveryPasswordReturn", "A recovery key was sent to " + user[4]));
                } else {
                    PFixCodec.write(out, soap(request, "recoveryPasswordReturn", "error: unknown login or e-mail"));
                }
                return true;
            case 405:
                String key = login != null ? recoveryKeys.get(login) : null;
                if (user != null && key != null && key.equals(request.getValue(PFixField.FIELD_KEY))) {
                    recoveryKeys.remove(login);
                    user[3] = (String) request.getValue(PFixField.FIELD_NEW_PASSWORD);
                    PFixCodec.write(out, soap(request, "changeRecoveryPasswordReturn", "The password was changed"));
                } else {
                    PFixCodec.write(out, soap(request, "changeRecoveryPasswordReturn", "error: the recovery key is not valid"));
                }
                return true;
            case 445:
                PFixCodec.write(out, reply(444, request, PFixField.FIELD_ERROR_TEXT, user == null ? "Unknown login" : null));
                return true;
            case 530:
                int level = ((Number) request.getValue(PFixField.FIELD_SUBSCRIBE_LEVEL_KEY)).intValue();
                String[] instrument = null;
                for (String[] r : records) {
                    if (r[0].equals("instrument") && r[1].equals(String.valueOf(request.getValue(PFixField.FIELD_INSTRUMENT_ID)))
                            && r[2].equals(String.valueOf(request.getValue(PFixField.FIELD_ROUTE_ID)))) {
                        instrument = r;
                    }
                }
                PFixFieldSet subscribeReply = reply(62, request, PFixField.FIELD_STATUS,
                        (short) (instrument == null ? 1 : level == 1 && trading.delayed(out, instrument[1]) ? -1 : 0));
                subscribeReply.setValue(PFixField.FIELD_SUBSCRIBE_LEVEL_KEY, level);
                PFixCodec.write(out, subscribeReply);
                if (instrument != null && level == 1) {
                    if (((Number) request.getValue(PFixField.FIELD_SUBSCRIBE_ACTION)).intValue() == 0) {
                        if (!trading.delayed(out, instrument[1])) {
                            subscribed.add(instrument);
                        }
                        PFixCodec.write(out, quote1(instrument));
                    } else {
                        subscribed.remove(instrument);
                    }
                } else if (instrument != null) {
                    marketData.subscribe(out, instrument, level, ((Number) request.getValue(PFixField.FIELD_SUBSCRIBE_ACTION)).intValue() == 0);
                }
                return true;
            case 513:
                for (String[] r : records) {
                    if (r[0].equals("instrument") && r[1].equals(String.valueOf(request.getValue(PFixField.FIELD_INSTRUMENT_ID)))) {
                        PFixCodec.write(out, marketData.instrumentInfo(r, request));
                    }
                }
                return true;
            case 504:
            case 510:
            case 511:
                PFixFieldSet settingsReply = settings.answer(((Number) request.getValue(PFixField.MESSAGE_TYPE)).intValue(), request, out);
                if (settingsReply != null) {
                    PFixCodec.write(out, settingsReply);
                }
                return true;
            case 524:
                PFixCodec.write(out, StandInHistory.answer(request, records, quotes));
                return true;
            case 515:
                PFixCodec.write(out, StandInLookup.answer(request, records));
                return true;
            case 519:
                PFixCodec.write(out, portfolio.statistics(request));
                return true;
            case 512:
                portfolio.models(request, out);
                return true;
            default:
                trading.answer(((Number) request.getValue(PFixField.MESSAGE_TYPE)).intValue(), request, out);
                products.answer(request, out);
                alerts.answer(request, out);
                return true;
        }
    }

    private void sessionData(String userId, DataOutputStream out) throws IOException {
        for (String[] r : records) {
            PFixFieldSet message = null;
            if (r[0].equals("route")) {
                message = message(49);
                message.setValue(PFixField.FIELD_ROUTE_ID, Integer.parseInt(r[1]));
                message.setValue(PFixField.FIELD_NAME, r[2]);
                message.setValue(PFixField.FIELD_ROUTE_DESCRIPTION, r[3]);
                message.setValue(PFixField.FIELD_ROUTE_TYPE, (byte) 0);
                message.setValue(PFixField.FIELD_ACTIVE_FLAG, (byte) 1);
                message.setValue(PFixField.FIELD_CONNECTION_ID, 1);
            } else if (r[0].equals("account") && r[2].equals(userId)) {
                message = message(71);
                message.setValue(PFixField.FIELD_ACCOUNT_ID, Integer.parseInt(r[1]));
                message.setValue(PFixField.FIELD_USER_ID, Integer.parseInt(r[2]));
                message.setValue(PFixField.FIELD_NAME, r[3]);
                message.setValue(PFixField.FIELD_CURRENCY, r[4]);
                message.setValue(PFixField.FIELD_BALANCE, Double.parseDouble(r[5]));
                message.setValue(PFixField.FIELD_CONNECTION_ID, 1);
                for (String[] plan : records) {
                    if (plan[0].equals("riskplan") && plan[2].equals(r[1])) {
                        message.setValue(PFixField.FIELD_RISK_PLAN_ID, Integer.parseInt(plan[1]));
                    }
                }
                portfolio.addAccountGroups(message, r);
            } else if (r[0].equals("branding")) {
                message = StandInSettings.branding(r);
            } else if (r[0].equals("asset")) {
                message = message(418);
                message.setValue(PFixField.FIELD_ID, Integer.parseInt(r[1]));
                message.setValue(PFixField.FIELD_NAME, r[2]);
                message.setValue(PFixField.FIELD_PRECISION, Integer.parseInt(r[3]));
                message.setValue(PFixField.FIELD_MIN_CHANGE, Math.pow(10, -Integer.parseInt(r[3])));
            } else if (r[0].equals("rule")) {
                message = message(87);
                message.setValue(PFixField.FIELD_OWNER_TYPE, Integer.parseInt(r[1]));
                message.setValue(PFixField.FIELD_OWNER_ID, Long.parseLong(r[2]));
                message.setValue(PFixField.FIELD_RULE_KEY, r[3]);
            } else if (r[0].equals("riskplan")) {
                // The risk plan (76) with its entry (group 44): the plan's accounts may trade the instrument under the product type.
                message = message(76);
                message.setValue(PFixField.FIELD_RISK_PLAN_ID, Integer.parseInt(r[1]));
                PFixFieldSet entry = new PFixFieldSet();
                entry.setValue(PFixField.FIELD_INSTRUMENT_ID, Integer.parseInt(r[3]));
                entry.setValue(PFixField.FIELD_PRODUCT_TYPE, Integer.parseInt(r[4]));
                message.addGroup(44, entry);
            } else if (r[0].equals("instrument")) {
                message = message(46);
                message.setValue(PFixField.FIELD_INSTRUMENT_ID, Integer.parseInt(r[1]));
                message.setValue(PFixField.FIELD_ROUTE_ID, Integer.parseInt(r[2]));
                message.setValue(PFixField.FIELD_EXCHANGE_ID, Integer.parseInt(r[2]));
                message.setValue(PFixField.FIELD_SYMBOL, r[3]);
                message.setValue(PFixField.FIELD_NAME, r[3]);
                message.setValue(PFixField.FIELD_DESCRIPTION, r[4]);
                message.setValue(PFixField.FIELD_INSTRUMENT_TYPE_ID, Integer.parseInt(r[5]));
                message.setValue(PFixField.FIELD_PRECISION, Integer.parseInt(r[6]));
                message.setValue(PFixField.FIELD_MIN_AMOUNT, Double.parseDouble(r[7]));
                message.setValue(PFixField.FIELD_LEVEL, (byte) 7);
                message.setValue(PFixField.FIELD_TRADING_EXCHANGE, r.length > 9 ? r[9] : null);
                message.setValue(PFixField.FIELD_CURRENCY, r.length > 10 ? r[10] : null);
                // orders go in whole lots, from one lot; a tick of a lot is worth the tick size times the lot size
                message.setValue(PFixField.FIELD_MIN_VOLUME, 1.0);
                message.setValue(PFixField.FIELD_STEP, 1);
                message.setValue(PFixField.FIELD_TICK_VALUE, new java.math.BigDecimal(r[7]).movePointLeft(Integer.parseInt(r[6])).doubleValue());
                if (r[5].equals("4")) {
                    // The stand-in's options (type 4) are American-style: they may be exercised while they are held. Each is one
                    // contract (group 57, its id the instrument's) of one expiration (group 46), a call whose strike is in its name.
                    message.setValue(PFixField.FIELD_EXERCISE_STYLE, (byte) 1);
                    PFixFieldSet expiration = new PFixFieldSet();
                    expiration.setValue(PFixField.FIELD_EXPIRATION_ID, 1L);
                    message.addGroup(46, expiration);
                    PFixFieldSet contract = new PFixFieldSet();
                    contract.setValue(PFixField.FIELD_CONTRACT_ID, Long.parseLong(r[1]));
                    contract.setValue(PFixField.FIELD_EXPIRATION_ID, 1L);
                    contract.setValue(PFixField.FIELD_STRIKE_PRICE, Double.parseDouble(r[3].replaceAll("\\D", "")));
                    contract.setValue(PFixField.FIELD_TYPE, 0);
                    contract.setValue(PFixField.FIELD_NAME, r[3]);
                    contract.setValue(PFixField.FIELD_DESCRIPTION, r[4]);
                    contract.setValue(PFixField.FIELD_INSTRUMENT_TYPE_ID, 4);
                    contract.setValue(PFixField.FIELD_PRECISION, Integer.parseInt(r[6]));
                    message.addGroup(57, contract);
                }
                for (String[] mode : records) {
                    if (mode[0].equals("positionmode") && mode[1].equals(r[1])) {
                        message.setValue(PFixField.FIELD_TRADE_MODE, Byte.parseByte(mode[2]));
                    }
                }
            }
            if (message != null) {
                PFixCodec.write(out, message);
            }
        }
        trading.sessionData(userId, out);
        PFixCodec.write(out, message(14));
    }

    static PFixFieldSet message(int code) {
        PFixFieldSet message = new PFixFieldSet();
        message.setValue(PFixField.MESSAGE_TYPE, (short) code);
        return message;
    }

    private static PFixFieldSet reply(int code, PFixFieldSet request, PFixField field, Object value) {
        PFixFieldSet reply = message(code);
        reply.setValue(PFixField.FIELD_REQUEST_ID, request.getValue(PFixField.FIELD_REQUEST_ID));
        reply.setValue(field, value);
        return reply;
    }

    private static PFixFieldSet soap(PFixFieldSet request, String element, String text) {
        return reply(402, request, PFixField.FIELD_RESPONSE_TEXT, "<" + element + ">" + text + "</" + element + ">");
    }
}
