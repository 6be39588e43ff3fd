package com.lorrerel.profinanceapi.records;

/** Smallest form for ConnectionManager: the account and the server connection it trades on. */
public class Account {
    private int accountId;
    private Integer connectionId;
    private int spreadGroupId;
    private double marginWarningLevel;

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

    public final int getSpreadGroupId() {
        return this.spreadGroupId;
    }

    public final void setSpreadGroupId(int spreadGroupId) {
        this.spreadGroupId = spreadGroupId;
    }

    /** Key of the account's spread group among the account groups. */
    public final int getSpreadGroupKey() {
        return this.spreadGroupId;
    }

    /** Margin warning level, in percent of the adjusted equity. */
    public final double getMarginWarningLevel() {
        return this.marginWarningLevel;
    }

    public final void setMarginWarningLevel(double marginWarningLevel) {
        this.marginWarningLevel = marginWarningLevel;
    }
}
