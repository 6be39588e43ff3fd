/*
 * Holds a PAMM account status in plain fields set through setters, not in the inherited field set.
 * The inherited lookups therefore see none of these values. The balances are a map of AssetBalance
 * keyed by integer id.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.group.AssetBalance;

import java.util.HashMap;

/**
 * Status of a PAMM account: its investors' balances by investor id.
 */
public class PammStatusMessage extends PFixAbstractMessage {
    private String name = "";
    private int accountId;
    /**
     * A new status starts as INITIAL, with an empty name and an empty balance map; updateTime
     * stays null until it is set.
     */
    private UpdateType updateType = UpdateType.INITIAL;
    private Long updateTime;
    private HashMap<Integer, AssetBalance> balances = new HashMap<>();

    public final void setName(String name) {
        this.name = name;
    }

    public final int getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public final UpdateType getUpdateType() {
        return this.updateType;
    }

    public final void setUpdateType(UpdateType updateType) {
        this.updateType = updateType;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the live map, not a copy, so a caller that modifies it changes this message.
     */
    public final HashMap<Integer, AssetBalance> getBalances() {
        return this.balances;
    }

    public final void setBalances(HashMap<Integer, AssetBalance> balances) {
        this.balances = balances;
    }

    public enum UpdateType {
        INITIAL,
        INCREMENTAL,
        REMOVAL
    }

    /**
     * Returns the same map as getBalances, under a second name.
     */
    public final HashMap<Integer, AssetBalance> getAssetBalances() {
        return this.getBalances();
    }
}
