/*
 * Holds one investor's PAMM figures in plain mutable fields, set one at a time and read back
 * through a few getters. The boxed fields start as null and profit, a primitive, starts at 0.0.
 * The two capital getters turn null into zero.
 */
package com.lorrerel.profinanceapi.pfix.group;

/**
 * Balance of one investor of a PAMM account.
 */
public final class AssetBalance {
    private int investorId;
    private Double capital;
    private Double share;
    private Double balance;
    private double profit;
    private Byte status;

    public final int getInvestorId() {
        return this.investorId;
    }

    public final void setInvestorId(int investorId) {
        this.investorId = investorId;
    }

    public final void setCapital(Double capital) {
        this.capital = capital;
    }

    public final void setShare(Double share) {
        this.share = share;
    }

    public final void setBalance(Double balance) {
        this.balance = balance;
    }

    public final double getProfit() {
        return this.profit;
    }

    public final void setProfit(double profit) {
        this.profit = profit;
    }

    public final void setStatus(Byte status) {
        this.status = status;
    }

    /** The investor's account, its capital now (balance) and at the start (invested capital). */
    public final int getAccId() {
        return this.investorId;
    }

    public final double getCurrentCapital() {
        // A balance that was never set (null) reads as 0.0, so a caller can't tell an unset
        // balance from a real zero balance.
        return this.balance != null ? this.balance : 0.0;
    }

    public final double getStartCapital() {
        // Same null-to-zero rule as getCurrentCapital, applied to the invested capital.
        return this.capital != null ? this.capital : 0.0;
    }
}
