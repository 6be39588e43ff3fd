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
 * instruments 46 and the end of the session data 14), password recovery (400/405 -> 402) and login
 * verification (445 -> 444) from the users, accounts, routes and instruments of its data file.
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

    public StandInServer(String dataFile, int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                String[] record = line.split("\\|");
                records.add(record);
                if (record[0].equals("user")) {
                    users.put(record[2], record);
                }
            }
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "Stand-in server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer stub = new StandInServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Stand-in server on " + stub.getAddress());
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
            while (true) {
                PFixFieldSet request = PFixCodec.read(in);
                boolean goOn = answer(request, out);
                out.flush();
                if (!goOn) {
                    return;
                }
            }
        } catch (IOException endOfClient) {
        } finally {
            clients.remove(client);
        }
    }

    /** Writes the replies to one request; false ends the connection. */
    private boolean answer(PFixFieldSet request, DataOutputStream out) throws IOException {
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
                PFixCodec.write(out, logon);
                sessionData(user[1], out);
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
            default:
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
            }
            if (message != null) {
                PFixCodec.write(out, message);
            }
        }
        PFixCodec.write(out, message(14));
    }

    private static PFixFieldSet message(int code) {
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
