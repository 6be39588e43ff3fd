package com.lorrerel.profinanceapi.pfix.node;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;

/** Sends on the quote connection of a route. */
public final class NodeClient {
    public final void send(PFixAbstractMessage message, int routeId) {
        ServerApi.INSTANCE.getConnectionManager().sendQuoteMessage(message, routeId);
    }
}
