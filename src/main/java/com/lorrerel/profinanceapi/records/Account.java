package com.lorrerel.profinanceapi.records;

/** Smallest form for ConnectionManager: the account and the server connection it trades on. */
public class Account {
    private int accountId;
    private Integer connectionId;

    public final int getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public final Integer getConnectionId() {
        return this.connectionId;
    }

    public final void setConnectionId(Integer connectionId) {
        this.connectionId = connectionId;
    }
}
