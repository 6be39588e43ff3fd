package com.lorrerel.profinanceapi.boxes;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.events.ConnectionEvent;
import com.lorrerel.profinanceapi.models.events.ExternalLinkEvent;
import com.lorrerel.profinanceapi.models.messages.ReconnectEvent;
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler;
import com.lorrerel.profinanceapi.pfix.connector.ConnectorSession;
import com.lorrerel.profinanceapi.pfix.connector.PFixConnector;
import com.lorrerel.profinanceapi.pfix.exceptions.PFixException;
import com.lorrerel.profinanceapi.pfix.messages.OneTimePasswordMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixChangePasswordRequestMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixTradingUnlockMessageResponse;
import com.lorrerel.profinanceapi.utils.IdGenerator;
import com.lorrerel.profinanceapi.utils.security.PasswordEncoder;

import java.lang.ref.WeakReference;

public final class PasswordBox {
    private volatile boolean passwordChanged;
    private boolean tradeAllowed;
    private String tempPassword4Change;
    private String tradingPass;

    public PasswordBox() {
        this.tempPassword4Change = "";
        this.tradingPass = "";
    }

    public final void oneTimePasswordMessageProcessing(OneTimePasswordMessage oneTimeMessage) {
        Intrinsics.checkParameterIsNotNull(oneTimeMessage, "oneTimeMessage");
        long seqNum = oneTimeMessage.getSeqNum();
        String challenge = oneTimeMessage.getChallenge();
        String encodedPassword = PasswordEncoder.Companion.encode(this.tempPassword4Change, challenge, seqNum);
        ServerApi.Companion.getRequestSender().sendOneTimePassword(encodedPassword, seqNum);
    }

    public final void changePasswordRequestMessageProcessing(PFixChangePasswordRequestMessage pmessage) {
        Intrinsics.checkParameterIsNotNull(pmessage, "pmessage");
        this.passwordChanged = false;
        if (pmessage.getStatus() == 0) {
            ServerApi.Companion.getServerRepository()
                    .setSessionId(pmessage.getSessionId());
            ServerApi.Companion.getConnectionManager().setPassword(this.tradingPass);
            ServerApi.Companion.getEventBus().post(new ExternalLinkEvent(ReconnectEvent.PASSWORD_CHANGE_OK));
        } else if (pmessage.getStatus() == 1) {
            ServerApi.Companion.getEventBus().post(new ExternalLinkEvent(ReconnectEvent.PASSWORD_CHANGE_NEED_VERIFICATION));
        } else if (pmessage.getStatus() == 2) {
            ServerApi.Companion.getEventBus().post(new ExternalLinkEvent(ReconnectEvent.PASSWORD_CHANGE_VERIFICATION_ERROR));
        }
    }

    public final void tradingUnlockMessageProcessing(PFixTradingUnlockMessageResponse unlockMessageResponse) {
        Intrinsics.checkParameterIsNotNull(unlockMessageResponse, "unlockMessageResponse");
        this.tradeAllowed = unlockMessageResponse.isTradeAllowed();
        if (this.tradeAllowed) {
            ServerApi.Companion.getEventBus().post(new ExternalLinkEvent(ReconnectEvent.TRADE_ALLOWED));
        }
        // The answer to a trading password change as well: trading allowed with the new password, or the change refused
        ServerApi.Companion.getEventBus().post(new ConnectionEvent(this.tradeAllowed));
    }

    public final void changePassword(String newPassword) {
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
        this.changePasswordVerification(newPassword, null);
    }

    public final void changePasswordRequest(String newPassword, String verificationPassword) {
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
        Intrinsics.checkParameterIsNotNull(verificationPassword, "verificationPassword");
        this.changePasswordVerification(newPassword, verificationPassword);
    }

    public final void setTradeAllow(boolean tradeAllow) {
        this.tradeAllowed = tradeAllow;
    }

    public final boolean isPasswordChanged() {
        return this.passwordChanged;
    }

    public final void checkTradingPassword(String password) {
        Intrinsics.checkParameterIsNotNull(password, "password");
        this.tempPassword4Change = password;
        ServerApi.Companion.getRequestSender().requestOneTimePassword();
    }

    public final void changePasswordVerification(String newPassword, String verificationPassword) {
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
        this.tradingPass = newPassword;
        this.passwordChanged = true;
        PFixConnector connector = ServerApi.Companion.getConnectionManager().getConnector();
        PFixDataClientHandler handler;
        if (connector == null || (handler = connector.getDataHandler()) == null) {
            // Fall back to the session's handler when it is connected
            handler = null;
            PFixConnector sessionConnector = ServerApi.Companion.getConnectionManager().getConnector();
            if (sessionConnector != null) {
                ConnectorSession session = sessionConnector.getSession();
                if (session != null) {
                    PFixDataClientHandler sessionHandler = session.getHandler();
                    if (sessionHandler != null && sessionHandler.isConnected()) {
                        handler = sessionHandler;
                    }
                }
            }
        }

        ServerApi.Companion.getRequestSender()
                .sendChangePasswordRequest(handler, ServerApi.Companion.getConnectionManager().getLogin(),
                        ServerApi.Companion.getConnectionManager().getLoginType(), newPassword,
                        verificationPassword, IdGenerator.nextId());
    }

    public final boolean isTradeAllow() {
        return this.tradeAllowed;
    }

    public final void changeTradingPassword(String oldPassword, String newPassword) {
        Intrinsics.checkParameterIsNotNull(oldPassword, "oldPassword");
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
        PFixConnector connector = ServerApi.Companion.getConnectionManager().getConnector();
        PFixDataClientHandler handler = null;
        PFixDataClientHandler connectorHandler;
        if (connector == null || (connectorHandler = connector.getDataHandler()) == null) {
            // Fall back to the session's handler when it is connected
            PFixConnector sessionConnector = ServerApi.Companion.getConnectionManager().getConnector();
            if (sessionConnector != null) {
                ConnectorSession session = sessionConnector.getSession();
                if (session != null) {
                    PFixDataClientHandler sessionHandler = session.getHandler();
                    if (sessionHandler != null && sessionHandler.isConnected()) {
                        handler = sessionHandler;
                    }
                }
            }
        } else {
            handler = connectorHandler;
        }

        ServerApi.Companion.getRequestSender().sendChangeTradingPassword(handler, oldPassword, newPassword);
    }

    public final void verifiedLogon(String verPassword, String twoFactorAuthType) {
        Intrinsics.checkParameterIsNotNull(verPassword, "verPassword");
        new Thread(new VerificationTask(ServerApi.Companion.getConnectionManager().getConnector(), verPassword, twoFactorAuthType)).start();
    }

    private static final class VerificationTask implements Runnable {
        private String verPassword;
        private String twoFactorAuthType;
        private WeakReference<PFixConnector> connector;

        public VerificationTask(PFixConnector connector, String verPassword, String twoFactorAuthType) {
            Intrinsics.checkParameterIsNotNull(verPassword, "verPassword");
            this.verPassword = verPassword;
            this.twoFactorAuthType = twoFactorAuthType;
            this.connector = new WeakReference<>(connector);
        }

        @Override
        public void run() {
            PFixConnector conn = this.connector.get();
            if (conn != null) {
                conn.setVerificationPassword(this.verPassword);

                try {
                    String authType = this.twoFactorAuthType;
                    if (authType != null) {
                        conn.setTwoFactorAuthType(Byte.parseByte(authType));
                    }
                } catch (Exception e) {
                    ServerApi.Companion.getLogger().error("PFixConnector", e);
                }

                try {
                    if (false) {
                        // the connector calls below may throw PFixException without declaring it
                        throw (PFixException) null;
                    }
                    PFixDataClientHandler handler = conn.getLogonHandler();
                    if (handler != null) {
                        handler.connect();
                    }

                    PFixDataClientHandler logonHandler = conn.getLogonHandler();
                    if (logonHandler != null) {
                        ServerApi.Companion.getRequestSender().sendLogon(logonHandler);
                    }
                } catch (PFixException e) {
                    ServerApi.Companion.getLogger().error("PFixConnector", e);
                    conn.disconnect();
                }
            }
        }
    }
}
