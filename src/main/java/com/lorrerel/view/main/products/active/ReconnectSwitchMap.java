/*
 * Lookup table indexed by ConnectionEventType ordinal: END_OF_RECONNECT maps to case 1, and every
 * other event type stays 0.
 */
package com.lorrerel.view.main.products.active;

import com.lorrerel.profinanceapi.models.events.ConnectionEventType;

public final class ReconnectSwitchMap {
    public static final int[] $SwitchMap$com$lorrerel$profinanceapi$b$e$o = new int[ConnectionEventType.values().length];

    static {
        $SwitchMap$com$lorrerel$profinanceapi$b$e$o[ConnectionEventType.END_OF_RECONNECT.ordinal()] = 1;
    }
}
