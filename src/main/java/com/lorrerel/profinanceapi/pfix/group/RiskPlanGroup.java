/*
 * Holds one risk plan rule in plain Java fields rather than a PFix field set, so it is filled
 * through its setters. The five scope ids are primitives; the day index and every limit or
 * permission are boxed. The margin coefficients live in a list that starts empty. Most settings
 * have only a setter here, so code outside this class can write them but cannot read them back
 * through it.
 */
package com.lorrerel.profinanceapi.pfix.group;

import java.util.ArrayList;
import java.util.List;

/**
 * Limits of a risk plan for one route, instrument type, instrument or contract; absent settings stay null.
 */
public class RiskPlanGroup {
    /**
     * Because these are primitives, the route, instrument type, tradable, instrument and contract
     * ids read 0, not null, until they are set. An id that is never set therefore reads exactly
     * like an id of 0.
     */
    private int routeID;
    private int instrumentTypeID;
    private long tradableID;
    private int instrumentID;
    private long contractID;
    /**
     * A boxed Byte, so it stays null until setDayIndex is called with a value.
     */
    private Byte dayIndex;
    /**
     * Created empty with the object and never replaced, since no setter exists for it; entries are
     * added through the list that the getter hands out.
     */
    private List<MarginCoefficientGroup> marginCoefficients = new ArrayList<>();
    /**
     * From here on the settings are written only through their setters below; this class declares
     * no getters for them.
     */
    private Boolean allowTrading;
    private Boolean allowShortPositions;
    private Double maxOrderAmount;
    private Double minOrderAmount;
    private Double maxPositionAmount;
    private Double maxOrderCapital;
    private Integer maxDailyOrders;
    private Byte marginType;
    private Integer commissionPlanID;
    private Integer swapPlanID;
    private Integer leverage;
    private Double maxDailyVolume;
    private Integer maxOpenPositions;
    private Double maxLoss;
    private Integer maxPendingOrders;
    private Double stopOutLevel;
    private Double marginCallLevel;
    private Double minPriceDeviation;
    private Double maxPriceDeviation;
    private Integer tradingSessionID;
    private Byte deliveryMethod;
    private Boolean allowOvernight;

    public final int getRouteID() {
        return this.routeID;
    }

    /**
     * Each id setter overwrites the previous value, with no check against zero or negative ids.
     */
    public final void setRouteID(int routeID) {
        this.routeID = routeID;
    }

    public final int getInstrumentTypeID() {
        return this.instrumentTypeID;
    }

    public final void setInstrumentTypeID(int instrumentTypeID) {
        this.instrumentTypeID = instrumentTypeID;
    }

    public final long getTradableID() {
        return this.tradableID;
    }

    public final void setTradableID(long tradableID) {
        this.tradableID = tradableID;
    }

    public final int getInstrumentID() {
        return this.instrumentID;
    }

    public final void setInstrumentID(int instrumentID) {
        this.instrumentID = instrumentID;
    }

    public final long getContractID() {
        return this.contractID;
    }

    public final void setContractID(long contractID) {
        this.contractID = contractID;
    }

    public final Byte getDayIndex() {
        return this.dayIndex;
    }

    public final void setDayIndex(Byte dayIndex) {
        this.dayIndex = dayIndex;
    }

    /**
     * Returns the live list, not a copy, so a caller's additions and removals change this rule,
     * and every holder of the result sees them.
     */
    public final List<MarginCoefficientGroup> getMarginCoefficients() {
        return this.marginCoefficients;
    }

    /**
     * Setters from here on store the argument as given, null included, with no range or
     * consistency check; for example, a minOrderAmount above maxOrderAmount is kept as it is.
     */
    public final void setAllowTrading(Boolean allowTrading) {
        this.allowTrading = allowTrading;
    }

    public final void setAllowShortPositions(Boolean allowShortPositions) {
        this.allowShortPositions = allowShortPositions;
    }

    public final void setMaxOrderAmount(Double maxOrderAmount) {
        this.maxOrderAmount = maxOrderAmount;
    }

    public final void setMinOrderAmount(Double minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public final void setMaxPositionAmount(Double maxPositionAmount) {
        this.maxPositionAmount = maxPositionAmount;
    }

    public final void setMaxOrderCapital(Double maxOrderCapital) {
        this.maxOrderCapital = maxOrderCapital;
    }

    public final void setMaxDailyOrders(Integer maxDailyOrders) {
        this.maxDailyOrders = maxDailyOrders;
    }

    public final void setMarginType(Byte marginType) {
        this.marginType = marginType;
    }

    public final void setCommissionPlanID(Integer commissionPlanID) {
        this.commissionPlanID = commissionPlanID;
    }

    public final void setSwapPlanID(Integer swapPlanID) {
        this.swapPlanID = swapPlanID;
    }

    public final void setLeverage(Integer leverage) {
        this.leverage = leverage;
    }

    public final void setMaxDailyVolume(Double maxDailyVolume) {
        this.maxDailyVolume = maxDailyVolume;
    }

    public final void setMaxOpenPositions(Integer maxOpenPositions) {
        this.maxOpenPositions = maxOpenPositions;
    }

    public final void setMaxLoss(Double maxLoss) {
        this.maxLoss = maxLoss;
    }

    public final void setMaxPendingOrders(Integer maxPendingOrders) {
        this.maxPendingOrders = maxPendingOrders;
    }

    public final void setStopOutLevel(Double stopOutLevel) {
        this.stopOutLevel = stopOutLevel;
    }

    public final void setMarginCallLevel(Double marginCallLevel) {
        this.marginCallLevel = marginCallLevel;
    }

    public final void setMinPriceDeviation(Double minPriceDeviation) {
        this.minPriceDeviation = minPriceDeviation;
    }

    public final void setMaxPriceDeviation(Double maxPriceDeviation) {
        this.maxPriceDeviation = maxPriceDeviation;
    }

    public final void setTradingSessionID(Integer tradingSessionID) {
        this.tradingSessionID = tradingSessionID;
    }

    public final void setDeliveryMethod(Byte deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public final void setAllowOvernight(Boolean allowOvernight) {
        this.allowOvernight = allowOvernight;
    }
}
