/*
 * Builds session messages and sends them to the server. The logon takes the connection manager's
 * account, login type and platform, plus the connector's credentials and 2-factor data when a
 * connector exists, and goes out on the handler passed in. The account status and one-time
 * password answers go through the connection manager's send. The password changes and the one-time
 * password challenge are handed to the request manager. Each message built here takes a new id
 * from IdGenerator.
 */
package com.lorrerel.profinanceapi.request;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.messagefactory.MessageFactory;
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler;
import com.lorrerel.profinanceapi.pfix.connector.PFixConnector;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.utils.IdGenerator;

/** Session requests sent straight on a given connection. */
public final class RequestSender {
    /** The logon (code 4) with the connector's credentials and 2-factor data and the manager's account. */
    public final void sendLogon(PFixDataClientHandler handler) {
        ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
        // Code 4 is the logon; its id comes from the process-wide counter, so it differs from the
        // ids of the other requests.
        PFixAbstractMessage logon = MessageFactory.Companion.createRequest(4, IdGenerator.nextId());
        PFixFieldSet fields = logon.getFieldSet();
        fields.setValue(PFixField.FIELD_EXTERNAL_ACCOUNT, manager.getExternalAccount());
        fields.setValue(PFixField.FIELD_TYPE, manager.getLoginType());
        fields.setValue(PFixField.FIELD_PLATFORM, String.valueOf(ServerApi.INSTANCE.getPlatformType()));
        PFixConnector connector = manager.getConnector();
        // Without a connector the logon still goes out, with only the account, type and platform
        // fields set.
        if (connector != null) {
            fields.setValue(PFixField.FIELD_LOGIN, connector.getLogin());
            fields.setValue(PFixField.FIELD_PASSWORD, connector.getPassword());
            fields.setValue(PFixField.FIELD_VERIFICATION_PASSWORD, connector.getVerificationPassword());
            fields.setValue(PFixField.FIELD_TWO_FACTOR_AUTH_TYPE, connector.getTwoFactorAuthType());
        }
        // Sent on the handler given rather than through sendMessage.
        handler.send(logon);
    }

    /** Asks the server for an account's status in the given hedge mode (code 700). */
    public final void requestAccountStatus(String accountKey, String name, int hedgeMode) {
        PFixAbstractMessage request = MessageFactory.Companion.createRequest(700, IdGenerator.nextId());
        request.getFieldSet().setValue(PFixField.FIELD_ACCOUNT_KEY, accountKey);
        request.getFieldSet().setValue(PFixField.FIELD_NAME, name);
        request.getFieldSet().setValue(PFixField.FIELD_HEDGE_MODE_REQUEST, hedgeMode);
        sendMessage(request);
    }

    public final void sendMessage(PFixAbstractMessage message) {
        // Every message here except the logon takes this path through the connection manager.
        ServerApi.INSTANCE.getConnectionManager().send(message);
    }

    /** The trading one-time password: its challenge is asked for, then the encoded answer sent (code 701). */
    public final void requestOneTimePassword() {
        ServerApi.INSTANCE.getRequestManager().sendOneTimePasswordRequest();
    }

    public final void sendOneTimePassword(String encodedPassword, long seqNum) {
        PFixAbstractMessage request = MessageFactory.Companion.createRequest(701, IdGenerator.nextId());
        request.getFieldSet().setValue(PFixField.FIELD_PASSWORD, encodedPassword);
        request.getFieldSet().setValue(PFixField.FIELD_SEQ_NUM, seqNum);
        sendMessage(request);
    }

    /** A new login password for the session's user, on the given connection (the old one is the session's). */
    public final void sendChangePasswordRequest(PFixDataClientHandler handler, String login, int loginType, String newPassword, String verificationPassword, int requestId) {
        ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
        // The user id and the old password come from the connection manager, not from the caller.
        ServerApi.INSTANCE.getRequestManager().sendPasswordChangeRequest(handler, manager.getUserID(), manager.getPassword(), newPassword, verificationPassword, requestId);
    }

    public final void sendChangeTradingPassword(PFixDataClientHandler handler, String oldPassword, String newPassword) {
        // Passed on as is; both trading passwords come from the caller.
        ServerApi.INSTANCE.getRequestManager().sendTradingPasswordChangeRequest(handler, oldPassword, newPassword);
    }
}
