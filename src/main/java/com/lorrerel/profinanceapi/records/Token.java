package com.lorrerel.profinanceapi.records;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.records.ServerInfo;

import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A reconnection attempt: update() checks on its own thread that the current server answers, then runs
 * onOk or onFail. cancel() drops the answer of a pending attempt; clear() also forgets the attempt count.
 */
public final class Token {
    private volatile int generation;
    private volatile int attempts;

    public final void update(final Function0<Unit> onOk, final Function0<Unit> onFail) {
        final int current = ++this.generation;
        this.attempts++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean reachable;
                try (Socket socket = new Socket()) {
                    ServerInfo info = ServerApi.INSTANCE.getSettingManager().getCurrentServerInfo();
                    socket.connect(new InetSocketAddress(info.getHost(), info.getPort()), 3000);
                    reachable = true;
                } catch (Exception e) {
                    reachable = false;
                }
                if (current == Token.this.generation) {
                    (reachable ? onOk : onFail).invoke();
                }
            }
        }, "Token update").start();
    }

    public final int getAttempts() {
        return this.attempts;
    }

    public final void cancel() {
        this.generation++;
    }

    public final void clear() {
        this.attempts = 0;
    }
}
