package com.lorrerel.view.main.products.active;

import com.lorrerel.profinanceapi.connection.events.ConnectionEvent;

public final class ReconnectSwitchMap {
    public static final int[] $SwitchMap$com$lorrerel$profinanceapi$b$e$o = new int[ConnectionEvent.values().length];

    static {
        $SwitchMap$com$lorrerel$profinanceapi$b$e$o[ConnectionEvent.END_OF_RECONNECT.ordinal()] = 1;
    }
}
