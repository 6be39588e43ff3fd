package com.lorrerel.profinanceapi.boxes;

import c.Metadata;

import c.g.b.Intrinsics;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.events.ExternalLinkEvent;
import com.lorrerel.profinanceapi.models.events.ReconnectEvent;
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

@Metadata(a = {1, 1, 15}, b = "\0<\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001:\u0001-B\u0007\b\0\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u000bJ\u001f\u0010\u0016\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u000b2\b\u0010\u0017\u001a\u0004\u0018\u00010\u000bH\0\u00a2\u0006\u0002\b\u0018J\u0015\u0010\u0019\u001a\u00020\u00142\u0006\u0010\u001a\u001a\u00020\u001bH\0\u00a2\u0006\u0002\b\u001cJ\u0016\u0010\u001d\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u000b2\u0006\u0010\u0017\u001a\u00020\u000bJ\u0016\u0010\u001e\u001a\u00020\u00142\u0006\u0010\u001f\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u000bJ\u000e\u0010 \u001a\u00020\u00142\u0006\u0010!\u001a\u00020\u000bJ\u0015\u0010\"\u001a\u00020\u00142\u0006\u0010#\u001a\u00020$H\0\u00a2\u0006\u0002\b%J\u0015\u0010&\u001a\u00020\u00142\u0006\u0010'\u001a\u00020(H\0\u00a2\u0006\u0002\b)J\u0018\u0010*\u001a\u00020\u00142\u0006\u0010+\u001a\u00020\u000b2\b\u0010,\u001a\u0004\u0018\u00010\u000bR\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0003\u0010\u0005\"\u0004\b\u0006\u0010\u0007R\u001a\u0010\b\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\u0005\"\u0004\b\t\u0010\u0007R\u001a\u0010\n\u001a\u00020\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u001a\u0010\u0010\u001a\u00020\u000bX\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\r\"\u0004\b\u0012\u0010\u000f\u00a8\u0006.", c = {"Lcom/lorrerel/profinanceapi/models/boxes/PasswordBox;",
        "", "()V", "isPasswordChanged", "", "()Z", "setPasswordChanged", "(Z)V", "isTradeAllow", "setTradeAllow",
        "tempPassword4Change", "", "getTempPassword4Change", "()Ljava/lang/String;", "setTempPassword4Change",
        "(Ljava/lang/String;)V", "tradingPass", "getTradingPass$ProfinanceApi_release",
        "setTradingPass$ProfinanceApi_release", "changePassword", "", "newPassword", "changePasswordRequest",
        "verificationPassword", "changePasswordRequest$ProfinanceApi_release", "changePasswordRequestMessageProcessing",
        "pmessage", "Lcom/lorrerel/profinanceapi/pfix/messages/PFixChangePasswordRequestMessage;",
        "changePasswordRequestMessageProcessing$ProfinanceApi_release", "changePasswordVerification",
        "changeTradingPassword", "oldPassword", "checkTradingPassword", "password", "oneTimePasswordMessageProcessing",
        "oneTimeMessage", "Lcom/lorrerel/profinanceapi/pfix/messages/OneTimePasswordMessage;",
        "oneTimePasswordMessageProcessing$ProfinanceApi_release", "tradingUnlockMessageProcessing",
        "unlockMessageResponse", "Lcom/lorrerel/profinanceapi/pfix/messages/PFixTradingUnlockMessageResponse;",
        "tradingUnlockMessageProcessing$ProfinanceApi_release", "verifiedLogon", "verPassword", "twoFactorAuthType",
        "VerificationTask", "ProfinanceApi_release"})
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
        Intrinsics.b(oneTimeMessage, "oneTimeMessage");
        long seqNum = oneTimeMessage.getSeqNum();
        String challenge = oneTimeMessage.getChallenge();
        String encodedPassword = PasswordEncoder.Companion.encode(this.tempPassword4Change, challenge, seqNum);
        ServerApi.Companion.getRequestSender().sendOneTimePassword(encodedPassword, seqNum);
    }

    public final void changePasswordRequestMessageProcessing(PFixChangePasswordRequestMessage pmessage) {
        Intrinsics.b(pmessage, "pmessage");
        this.passwordChanged = false;
        if (pmessage.getStatus() == 0) {
            ServerApi.Companion.getServerRepository()
                    .setSessionId(ServerApi.Companion.getServerRepository().getSession().getId());
            ServerApi.Companion.getConnectionManager().setPassword(this.tradingPass);
            ServerApi.Companion.getEventBus().post(new ExternalLinkEvent(ReconnectEvent.PASSWORD_CHANGE_OK));
        } else if (pmessage.getStatus() == 1) {
            ServerApi.Companion.getEventBus().post(new ExternalLinkEvent(ReconnectEvent.PASSWORD_CHANGE_NEED_VERIFICATION));
        } else if (pmessage.getStatus() == 2) {
            ServerApi.Companion.getEventBus().post(new ExternalLinkEvent(ReconnectEvent.PASSWORD_CHANGE_VERIFICATION_ERROR));
        }
    }

    public final void tradingUnlockMessageProcessing(PFixTradingUnlockMessageResponse unlockMessageResponse) {
        Intrinsics.b(unlockMessageResponse, "unlockMessageResponse");
        this.tradeAllowed = unlockMessageResponse.isTradeAllowed();
        ServerApi.Companion.getEventBus().post(new ExternalLinkEvent(ReconnectEvent.TRADE_ALLOWED));
    }

    public final void changePassword(String newPassword) {
        Intrinsics.b(newPassword, "newPassword");
        this.changePasswordVerification(newPassword, null);
    }

    public final void changePasswordRequest(String newPassword, String verificationPassword) {
        Intrinsics.b(newPassword, "newPassword");
        Intrinsics.b(verificationPassword, "verificationPassword");
        this.changePasswordVerification(newPassword, verificationPassword);
    }

    public final void setTradeAllow(boolean tradeAllow) {
        this.tradeAllowed = tradeAllow;
    }

    public final boolean isPasswordChanged() {
        return this.passwordChanged;
    }

    public final void checkTradingPassword(String password) {
        Intrinsics.b(password, "password");
        this.tempPassword4Change = password;
        ServerApi.Companion.getRequestSender().requestOneTimePassword();
    }

    public final void changePasswordVerification(String newPassword, String verificationPassword) {
        Intrinsics.b(newPassword, "newPassword");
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
        Intrinsics.b(oldPassword, "oldPassword");
        Intrinsics.b(newPassword, "newPassword");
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
        Intrinsics.b(verPassword, "verPassword");
        new Thread(new VerificationTask(ServerApi.Companion.getConnectionManager().getConnector(), verPassword, twoFactorAuthType)).start();
    }

    @Metadata(a = {1, 1, 15}, b = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\b\u0002\u0018\u00002\u00020\u0001B!\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0007J\b\u0010\u000f\u001a\u00020\u0010H\u0016R\u0016\u0010\u0002\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00030\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u0006\u001a\u0004\u0018\u00010\u0005X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u001a\u0010\u0004\u001a\u00020\u0005X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\n\"\u0004\b\u000e\u0010\f\u00a8\u0006\u0011", c = {"Lcom/lorrerel/profinanceapi/models/boxes/PasswordBox$VerificationTask;",
            "Ljava/lang/Runnable;", "connector", "Lcom/lorrerel/profinanceapi/pfix/connector/PFixConnector;",
            "verPassword", "", "twoFactorAuthType",
            "(Lcom/lorrerel/profinanceapi/pfix/connector/PFixConnector;Ljava/lang/String;Ljava/lang/String;)V",
            "Ljava/lang/ref/WeakReference;", "getTwoFactorAuthType$ProfinanceApi_release", "()Ljava/lang/String;",
            "setTwoFactorAuthType$ProfinanceApi_release", "(Ljava/lang/String;)V",
            "getVerPassword$ProfinanceApi_release", "setVerPassword$ProfinanceApi_release", "run", "",
            "ProfinanceApi_release"})
    private static final class VerificationTask implements Runnable {
        private String verPassword;
        private String twoFactorAuthType;
        private WeakReference<PFixConnector> connector;

        public VerificationTask(PFixConnector connector, String verPassword, String twoFactorAuthType) {
            Intrinsics.b(verPassword, "verPassword");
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
