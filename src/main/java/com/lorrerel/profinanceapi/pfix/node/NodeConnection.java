package com.lorrerel.profinanceapi.pfix.node;

/** The quote-node side of the session. */
public final class NodeConnection {
    private final NodeClient client = new NodeClient();

    public final NodeClient getClient() {
        return this.client;
    }
}
