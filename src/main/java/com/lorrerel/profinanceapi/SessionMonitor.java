/*
 * start() replaces any running timer with a daemon Timer that calls check() every second after a
 * one-second delay, and stop() cancels it. check() reads the connection manager's connector and
 * its data handler. If a positive timeout is set, the state is 2 and the last send is at least the
 * timeout old, it flags the disconnect as due to inactivity, sets state 5 and stops the connector.
 * timeoutMinutes is volatile because the setter and the timer thread share it.
 */
package com.lorrerel.profinanceapi;

import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler;
import com.lorrerel.profinanceapi.pfix.connector.PFixConnector;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ends a ready session that has sent nothing for the client session timeout (minutes; -1 = none, as the
 * branding rule BRANDING_CLIENT_SESSION_TIMEOUT_IN_MINUTES gives it): state 5, disconnected due to inactivity.
 */
public final class SessionMonitor {
    public static final Companion Companion = new Companion();
    /**
     * A value of -1 or 0 turns the check off, since check() acts only above zero.
     */
    private static volatile long timeoutMinutes = -1;
    private static Timer timer;

    public static final class Companion {
        private Companion() {
        }

        public final void setTimeoutMinutes(long minutes) {
            timeoutMinutes = minutes;
        }

        /**
         * Synchronized with stop(), so a single thread swaps the timer field at a time and two
         * start() calls leave one timer.
         */
        public final synchronized void start() {
            stop();
            // A daemon thread, so the timer does not keep the JVM alive.
            timer = new Timer("Session monitor", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    check(System.currentTimeMillis());
                }
            }, 1000L, 1000L);
        }

        public final synchronized void stop() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        public final void check(long now) {
            ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
            PFixConnector connector = manager.getConnector();
            PFixDataClientHandler handler = connector != null ? connector.getDataHandler() : null;
            // For example, a 15-minute timeout gives 900000 ms, so a handler that last sent at t
            // ends the session once now reaches t + 900000.
            if (timeoutMinutes > 0 && manager.getMState() == 2 && handler != null
                    && now - handler.getLastSendTime() >= timeoutMinutes * 60000L) {
                manager.setDisconnectDueToInactivity(true);
                manager.setMState(5);
                connector.stop();
            }
        }
    }
}
