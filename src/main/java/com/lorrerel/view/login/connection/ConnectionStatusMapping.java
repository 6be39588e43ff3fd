/*
 * Holds a lookup table, filled once when the class loads, that turns a ConnectionStatus ordinal
 * into a switch case number. FINISH through PASSWORD_CHANGE_FORCE get cases 1 to 7, and every
 * other status keeps the int default of 0.
 */
package com.lorrerel.view.login.connection;

import kotlin.Metadata;

import com.lorrerel.profinanceapi.model.connection.ConnectionStatus;

@Metadata(mv = {1, 1, 15})
public final class ConnectionStatusMapping {
    // Maps each status ordinal to its switch case index.
    public static final int[] $SwitchMap$com$lorrerel$profinanceapi$model$connection$ConnectionStatus = new int[ConnectionStatus.values().length];

    static {
        // Each line writes a separate slot keyed by ordinal, so the order of the lines does not
        // matter. For example, FINISH's slot holds 1.
        $SwitchMap$com$lorrerel$profinanceapi$model$connection$ConnectionStatus[ConnectionStatus.FINISH.ordinal()] = 1;
        $SwitchMap$com$lorrerel$profinanceapi$model$connection$ConnectionStatus[ConnectionStatus.INCORRECT_SERVER_VERSION.ordinal()] = 2;
        $SwitchMap$com$lorrerel$profinanceapi$model$connection$ConnectionStatus[ConnectionStatus.CONNECT_ERROR.ordinal()] = 3;
        $SwitchMap$com$lorrerel$profinanceapi$model$connection$ConnectionStatus[ConnectionStatus.CONNECTION_CANCELED.ordinal()] = 4;
        $SwitchMap$com$lorrerel$profinanceapi$model$connection$ConnectionStatus[ConnectionStatus.CONNECTION_LOST.ordinal()] = 5;
        $SwitchMap$com$lorrerel$profinanceapi$model$connection$ConnectionStatus[ConnectionStatus.CONNECTION_LOST_SSL.ordinal()] = 6;
        // Any status not set above stays 0 and matches none of the cases 1 to 7.
        $SwitchMap$com$lorrerel$profinanceapi$model$connection$ConnectionStatus[ConnectionStatus.PASSWORD_CHANGE_FORCE.ordinal()] = 7;
    }
}
