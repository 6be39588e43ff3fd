package com.lorrerel.view.main.products.catalogue.document;

import com.lorrerel.profinanceapi.connection.events.ConnectionEvent;

public final class ProductDocumentReconnectSwitchMap {
    public static final int[] $SwitchMap$com$lorrerel$profinanceapi$b$e$o = new int[ConnectionEvent.values().length];

    static {
        $SwitchMap$com$lorrerel$profinanceapi$b$e$o[ConnectionEvent.END_OF_RECONNECT.ordinal()] = 1;
    }
}
