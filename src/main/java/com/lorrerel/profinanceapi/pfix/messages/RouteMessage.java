/*
 * Describes a route with data from two sources. The connection, linked route and quote route ids
 * are read from the message's field set on each call. The name, id, type, flags and modes are
 * plain fields filled through the setters. A setter never writes into the field set, and the
 * field-set getters never read the plain fields.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

import java.util.ArrayList;
import java.util.List;

/**
 * A route (exchange connection) of the server, filled by RouteMessageDecoder.
 */
public class RouteMessage extends PFixAbstractMessage {
    private String name;
    private int routeId;
    private byte routeType;
    private byte activeFlag;
    private String routeDescription;
    private boolean typeModification;
    private boolean amountModification;
    private boolean tifModification;
    private boolean priceModification;
    private boolean priceTypeModification;
    private boolean dateModification;
    private int routeIdAlias;
    private boolean newsRoute;
    private int dayBarUpdateMode;
    private int clientShowMode;
    /**
     * Starts as an empty list. setRouteDayIds replaces it with the caller's list by reference, so
     * later changes to that list show through, and passing null leaves it null.
     */
    private List<Integer> routeDayIds = new ArrayList<>();

    /**
     * Boxed with a null default, so a route without a connection id gives null rather than 0.
     */
    public final Integer getConnectionId() {
        return this.getValueOrDefault(PFixField.FIELD_CONNECTION_ID, null);
    }

    public final int getLinkedRouteId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_LINKED_ROUTE_ID, 0).intValue();
    }

    public final int getQuoteRouteId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_QUOTE_ROUTE_ID, 0).intValue();
    }

    /**
     * getQuoteRouteId returns 0 both when the field is absent and when it holds 0, so this
     * presence test tells the two apart: absent gives false, a stored 0 gives true.
     */
    public final boolean hasQuoteRoute() {
        return this.getValueOrDefault(PFixField.FIELD_QUOTE_ROUTE_ID, null) != null;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getRouteId() {
        return this.routeId;
    }

    public final void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    /**
     * Returns the value stored by setRouteType; the getter and setter names differ.
     */
    public final byte getType() {
        return this.routeType;
    }

    public final void setRouteType(byte routeType) {
        this.routeType = routeType;
    }

    public final void setActiveFlag(byte activeFlag) {
        this.activeFlag = activeFlag;
    }

    public final void setRouteDescription(String routeDescription) {
        this.routeDescription = routeDescription;
    }

    public final void setTypeModification(boolean typeModification) {
        this.typeModification = typeModification;
    }

    public final void setAmountModification(boolean amountModification) {
        this.amountModification = amountModification;
    }

    public final void setTifModification(boolean tifModification) {
        this.tifModification = tifModification;
    }

    public final void setPriceModification(boolean priceModification) {
        this.priceModification = priceModification;
    }

    public final void setPriceTypeModification(boolean priceTypeModification) {
        this.priceTypeModification = priceTypeModification;
    }

    public final void setDateModification(boolean dateModification) {
        this.dateModification = dateModification;
    }

    public final void setRouteIdAlias(int routeIdAlias) {
        this.routeIdAlias = routeIdAlias;
    }

    public final boolean isNewsRoute() {
        return this.newsRoute;
    }

    public final void setNewsRoute(boolean newsRoute) {
        this.newsRoute = newsRoute;
    }

    public final void setDayBarUpdateMode(int dayBarUpdateMode) {
        this.dayBarUpdateMode = dayBarUpdateMode;
    }

    public final void setClientShowMode(int clientShowMode) {
        this.clientShowMode = clientShowMode;
    }

    public final void setRouteDayIds(List<Integer> routeDayIds) {
        this.routeDayIds = routeDayIds;
    }
}
