/*
 * Manages a single TCP socket. connect() closes any previous socket and opens a new one, then
 * starts a daemon reader thread tied to that exact socket. It can also send a hello request and
 * block until the reply arrives. The object's monitor guards socket and out, so send, disconnect
 * and the hello wait all take turns on it, and wait() releases it so the reader can deliver the
 * reply. A reader whose socket has since been replaced exits silently. Only the reader of the
 * current socket disconnects and reports its failure.
 */
package com.lorrerel.profinanceapi.pfix.client;

import com.lorrerel.profinanceapi.messagefactory.MessageFactory;
import com.lorrerel.profinanceapi.models.records.ServerInfo;
import com.lorrerel.profinanceapi.pfix.PFixCodec;
import com.lorrerel.profinanceapi.pfix.exceptions.PFixException;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.utils.IdGenerator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

/**
 * One TCP connection to the server. Messages go both ways as PFixCodec field sets; incoming ones are
 * built by MessageFactory and handed to the listener on the connection's reading thread. The server's
 * hello reply (code 1) carries its id; read or write failures go to the exception listener.
 */
public final class PFixDataClientHandler {
    /**
     * Checked by read() before the listener runs, so a matching message releases waitHello first.
     */
    public static final int HELLO_REPLY = 1;
    /**
     * Milliseconds waitHello blocks in total before it disconnects and gives up.
     */
    private static final long HELLO_TIMEOUT = 10000L;
    private final int id;
    private final ClientMessageListener listener;
    private final ExceptionListener exceptionListener;
    /**
     * These connection settings are kept so that connect() with no arguments reconnects the same
     * way.
     */
    private String serverSettings;
    private boolean hello;
    private String clientName;
    private boolean waitHello;
    private Socket socket;
    private DataOutputStream out;
    /**
     * Set by the reader under the monitor when the hello reply arrives; waitHello loops until it
     * is true.
     */
    private volatile boolean initialized;
    /**
     * Cleared on every connect, and ready is also cleared by disconnect; other code sets both
     * through the setters.
     */
    private volatile boolean ready;
    private volatile boolean snapshotComplete;
    private volatile int serverId;
    /**
     * Starts at construction time and is refreshed only after a successful flush; it is volatile
     * so other threads can read it without the lock.
     */
    private volatile long lastSendTime = System.currentTimeMillis();

    public PFixDataClientHandler(int id, ClientMessageListener listener, ExceptionListener exceptionListener) {
        this.id = id;
        this.listener = listener;
        this.exceptionListener = exceptionListener;
    }

    /**
     * Opens the connection to serverSettings ("host:port"); with hello it greets the server under clientName,
     * and with waitHello returns only once the server answered.
     */
    public final void connect(String serverSettings, boolean hello, String clientName, boolean waitHello) throws PFixException {
        this.serverSettings = serverSettings;
        this.hello = hello;
        this.clientName = clientName;
        this.waitHello = waitHello;
        // The arguments are stored before connecting so later calls to connect() reuse them.
        connect();
    }

    /**
     * Relies on the settings stored by the four-argument overload.
     */
    public final void connect() throws PFixException {
        // Closes any earlier socket first. Its reader then fails, but closeIfCurrent no longer
        // sees that socket as current, so no loss is reported.
        disconnect();
        this.initialized = false;
        this.ready = false;
        this.snapshotComplete = false;
        // A final local ties the reader thread to this socket rather than to whatever the field
        // holds later.
        final Socket opened;
        try {
            ServerInfo info = ServerInfo.parse(this.serverSettings);
            opened = new Socket(info.getHost(), info.getPort());
            // Disables Nagle's algorithm so small frames go out at once.
            opened.setTcpNoDelay(true);
            // Published under the monitor so send and disconnect always see socket and out
            // together.
            synchronized (this) {
                this.socket = opened;
                this.out = new DataOutputStream(new BufferedOutputStream(opened.getOutputStream()));
            }
        } catch (Exception e) {
            // Any exception from parsing the settings or opening the socket becomes a
            // PFixException, and no reader is started.
            throw new PFixException(e);
        }
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(opened);
            }
        }, "PFix client " + this.id + " " + this.clientName);
        // Daemon, so a reader blocked on the socket does not keep the JVM alive.
        reader.setDaemon(true);
        // The reader must run before the hello goes out, because only the reader sets initialized
        // and wakes waitHello.
        reader.start();
        if (this.hello) {
            // The hello carries a fresh id from IdGenerator and the client name in FIELD_NAME.
            PFixAbstractMessage request = MessageFactory.Companion.createHelloRequest(IdGenerator.nextId());
            request.getFieldSet().setValue(PFixField.FIELD_NAME, this.clientName);
            // A write failure here goes to the exception listener and is not thrown.
            send(request);
            if (this.waitHello) {
                waitHello();
            }
        }
    }

    /**
     * Ends when initialized is set, when disconnect clears socket and notifies, or at the timeout.
     * The remaining time is recomputed on each pass, so a spurious wakeup does not stretch the
     * total. For example, woken after 3000 ms without a reply, it waits again for 7000 ms.
     */
    private synchronized void waitHello() throws PFixException {
        long end = System.currentTimeMillis() + HELLO_TIMEOUT;
        while (!this.initialized && this.socket != null) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                // Clearing the socket on timeout means the reader's later failure is not reported.
                disconnect();
                throw new PFixException("No answer from the server");
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                throw new PFixException(e);
            }
        }
        // Reached when the socket was cleared before any reply arrived.
        if (!this.initialized) {
            throw new PFixException("Connection closed");
        }
    }

    /**
     * Runs only on the reader thread and leaves its loop only through an exception, such as EOF
     * when the server closes or a socket error after disconnect.
     */
    private void read(Socket from) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(from.getInputStream()));
            while (true) {
                PFixAbstractMessage message = MessageFactory.Companion.getInstance().newMessage(PFixCodec.read(in));
                if (message.getCode() == HELLO_REPLY) {
                    // Runs under the monitor so notifyAll can wake waitHello; serverId is 0 when
                    // FIELD_ID is absent.
                    synchronized (this) {
                        this.serverId = message.<Number>getValueOrDefault(PFixField.FIELD_ID, 0).intValue();
                        this.initialized = true;
                        notifyAll();
                    }
                }
                // Hello replies are passed on to the listener as well.
                this.listener.onMessage(message, this);
            }
        } catch (IOException e) {
            // Only the current socket's reader disconnects and reports; an EOF becomes a readable
            // "closed by server" error.
            if (closeIfCurrent(from) && this.exceptionListener != null) {
                this.exceptionListener.onException(e instanceof EOFException ? new IOException("Session was closed by server") : e);
            }
        } catch (RuntimeException e) {
            // Runtime errors from decoding or from the listener also end the connection, wrapped
            // in an IOException.
            if (closeIfCurrent(from) && this.exceptionListener != null) {
                this.exceptionListener.onException(new IOException(e));
            }
        }
    }

    /**
     * The identity check and the disconnect happen under one lock, so a concurrent connect cannot
     * swap the socket in between.
     */
    private synchronized boolean closeIfCurrent(Socket from) {
        if (this.socket != from) {
            return false;
        }
        disconnect();
        return true;
    }

    /**
     * Writes and flushes under the monitor, so frames from concurrent senders never interleave.
     * Any failure, including sending while disconnected, goes to the exception listener; the
     * caller is not told and the connection is left as it is.
     */
    public final void send(PFixAbstractMessage message) {
        try {
            synchronized (this) {
                if (this.out == null) {
                    throw new IOException("Not connected");
                }
                PFixCodec.write(this.out, message.getFieldSet());
                this.out.flush();
                this.lastSendTime = System.currentTimeMillis();
            }
        } catch (IOException e) {
            if (this.exceptionListener != null) {
                this.exceptionListener.onException(e);
            }
        }
    }

    /**
     * Safe to call repeatedly. It clears socket and out, drops ready and wakes waitHello, then
     * closes the old socket so its reader fails and exits. initialized and snapshotComplete stay
     * as they were until the next connect.
     */
    public final synchronized void disconnect() {
        Socket current = this.socket;
        this.socket = null;
        this.out = null;
        this.ready = false;
        notifyAll();
        if (current != null) {
            try {
                current.close();
            } catch (IOException ignored) {
            }
        }
    }

    public final void close() {
        disconnect();
    }

    public final int getId() {
        return this.id;
    }

    /**
     * True from the moment the socket is published until disconnect, whether or not the hello was
     * answered.
     */
    public final boolean isConnected() {
        return this.socket != null;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final boolean isSnapshotComplete() {
        return this.snapshotComplete;
    }

    public final void setSnapshotComplete(boolean snapshotComplete) {
        this.snapshotComplete = snapshotComplete;
    }

    public final int getServerId() {
        return this.serverId;
    }

    public final long getLastSendTime() {
        return this.lastSendTime;
    }
}
