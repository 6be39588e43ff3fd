package com.lorrerel.view.main.marketDepth;

import com.lorrerel.profinanceapi.model.connection.ConnectionStatus;
import com.lorrerel.utils.types.ScreenMode;

// Switch tables mapping enum ordinals to case indexes.
public final class ReconnectStateMaps {
    /**
     * Indexed by ordinal. The listed constants map to 1 or 2, and all others keep the default 0.
     */
    public static final int[] $SwitchMap$com$lorrerel$utils$e$y = new int[ScreenMode.values().length];
    public static final int[] $SwitchMap$com$lorrerel$profinanceapi$b$e$o;

    static {
        $SwitchMap$com$lorrerel$utils$e$y[ScreenMode.OE.ordinal()] = 1;
        $SwitchMap$com$lorrerel$utils$e$y[ScreenMode.NONE.ordinal()] = 2;
        // Sized from values(), so every ConnectionStatus ordinal is in range. Only END_OF_RECONNECT
        // is nonzero.
        $SwitchMap$com$lorrerel$profinanceapi$b$e$o = new int[ConnectionStatus.values().length];
        $SwitchMap$com$lorrerel$profinanceapi$b$e$o[ConnectionStatus.END_OF_RECONNECT.ordinal()] = 1;
    }
}
