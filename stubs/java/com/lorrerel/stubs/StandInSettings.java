package com.lorrerel.stubs;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

import java.io.DataOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in trading server's answers for the settings screens (part of the stand-in, see StandInServer):
 * login password changes (510 -> 404: status 1 with a code sent to the outbox, then the code's verification,
 * status 0 with the new password set, 2 for a wrong old password or code), trading password changes
 * (511 -> 403, trading allowed with the new one when the old one matches, else refused), withdrawals (504 -> the account's new state 71, its balance lowered),
 * and the broker's branding rules (87 with a value) in the session data.
 */
final class StandInSettings {
    private final List<String[]> records;
    private final List<String> outbox;
    /** The user of each logged-on connection. */
    private final Map<DataOutputStream, String[]> sessions = new ConcurrentHashMap<>();
    /** login -> {code, new password} of a change waiting for its code. */
    private final Map<String, String[]> pendingChanges = new ConcurrentHashMap<>();

    StandInSettings(List<String[]> records, List<String> outbox) {
        this.records = records;
        this.outbox = outbox;
    }

    void loggedOn(DataOutputStream out, String[] user) {
        sessions.put(out, user);
    }

    /** The reply to a settings request of the connection's user. */
    PFixFieldSet answer(int code, PFixFieldSet request, DataOutputStream out) {
        String[] user = sessions.get(out);
        if (user == null) {
            return null;
        }
        if (code == 510) {
            return changePassword(user, request);
        } else if (code == 511) {
            PFixFieldSet reply = StandInServer.message(403);
            reply.setValue(PFixField.FIELD_TRADE_ALLOWED, false);
            for (String[] trading : records) {
                if (trading[0].equals("trading") && trading[1].equals(user[2]) && trading[2].equals(request.getValue(PFixField.FIELD_PASSWORD))) {
                    trading[2] = (String) request.getValue(PFixField.FIELD_NEW_PASSWORD);
                    reply.setValue(PFixField.FIELD_TRADE_ALLOWED, true);
                }
            }
            return reply;
        } else {
            return withdraw(user, request);
        }
    }

    private PFixFieldSet changePassword(String[] user, PFixFieldSet request) {
        String code = (String) request.getValue(PFixField.FIELD_VERIFICATION_PASSWORD);
        String[] pending = pendingChanges.get(user[2]);
        PFixFieldSet reply = StandInServer.message(404);
        reply.setValue(PFixField.FIELD_REQUEST_ID, request.getValue(PFixField.FIELD_REQUEST_ID));
        if (!user[3].equals(request.getValue(PFixField.FIELD_PASSWORD))) {
            reply.setValue(PFixField.FIELD_STATUS, 2);
        } else if (code == null) {
            String newCode = String.format("%06d", new Random().nextInt(1000000));
            pendingChanges.put(user[2], new String[]{newCode, (String) request.getValue(PFixField.FIELD_NEW_PASSWORD)});
            outbox.add(user[2] + ": " + newCode);
            System.out.println("Stand-in SMS to " + user[2] + ": password change code " + newCode);
            reply.setValue(PFixField.FIELD_STATUS, 1);
        } else if (pending != null && pending[0].equals(code) && pending[1].equals(request.getValue(PFixField.FIELD_NEW_PASSWORD))) {
            pendingChanges.remove(user[2]);
            user[3] = pending[1];
            reply.setValue(PFixField.FIELD_STATUS, 0);
            reply.setValue(PFixField.FIELD_SESSION_ID, UUID.randomUUID().toString());
        } else {
            reply.setValue(PFixField.FIELD_STATUS, 2);
        }
        return reply;
    }

    /** Lowers the balance of one of the user's accounts by an amount up to it; answers the account's state. */
    private PFixFieldSet withdraw(String[] user, PFixFieldSet request) {
        for (String[] account : records) {
            if (account[0].equals("account") && account[2].equals(user[1])
                    && account[1].equals(String.valueOf(request.getValue(PFixField.FIELD_ACCOUNT_ID)))) {
                double amount = Double.parseDouble((String) request.getValue(PFixField.FIELD_AMOUNT));
                double balance = Double.parseDouble(account[5]);
                if (amount > 0 && amount <= balance) {
                    account[5] = String.valueOf(balance - amount);
                }
                return accountState(account);
            }
        }
        return null;
    }

    /** An account's state: its balance, also as the balance, projected balance and withdrawable cash of its currency's asset (group 67). */
    private PFixFieldSet accountState(String[] account) {
        PFixFieldSet message = StandInServer.message(71);
        message.setValue(PFixField.FIELD_ACCOUNT_ID, Integer.parseInt(account[1]));
        message.setValue(PFixField.FIELD_BALANCE, Double.parseDouble(account[5]));
        addAssetGroup(message, account);
        return message;
    }

    void addAssetGroup(PFixFieldSet message, String[] account) {
        double balance = Double.parseDouble(account[5]);
        for (String[] asset : records) {
            if (asset[0].equals("asset") && asset[2].equals(account[4])) {
                PFixFieldSet group = new PFixFieldSet();
                group.setValue(PFixField.FIELD_ASSET_ID, Integer.parseInt(asset[1]));
                group.setValue(PFixField.FIELD_BALANCE, balance);
                group.setValue(PFixField.FIELD_PROJECTED_BALANCE, balance);
                group.setValue(PFixField.FIELD_WITHDRAWABLE_CASH_FOR_STOCKS, balance);
                message.addGroup(67, group);
            }
        }
    }

    /** A branding rule of the session data: the broker's settings, key and value. */
    static PFixFieldSet branding(String[] record) {
        PFixFieldSet message = StandInServer.message(87);
        message.setValue(PFixField.FIELD_OWNER_TYPE, 0);
        message.setValue(PFixField.FIELD_OWNER_ID, 0L);
        message.setValue(PFixField.FIELD_RULE_KEY, record[1]);
        message.setValue(PFixField.FIELD_VALUE, record[2]);
        return message;
    }
}
