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
}
