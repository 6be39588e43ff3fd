/*
 * Builds two static tables, once at class load, that turn an enum constant's ordinal into a small
 * numbered case. Each array is sized by its enum's value count and filled in the static block. Any
 * constant not listed keeps the default 0, which no listed constant uses.
 */
package com.lorrerel.core.enummap;

import com.lorrerel.profinanceapi.enums.AlertEvent;
import com.lorrerel.profinanceapi.model.enums.ImportanceLevel;

import kotlin.Metadata;

/**
 * Ordinal lookup tables used by switches over the status and importance enums.
 */
@Metadata(mv = {1, 1, 15})
public final class EnumSwitchMaps {
    // Indexed by AlertEvent ordinal; for example, the slot at DELETED.ordinal() holds 1 and the
    // slot at RESTARTED.ordinal() holds 6.
    public static final int[] $SwitchMap$com$lorrerel$profinanceapi$model$enums$EventStatus = new int[AlertEvent.values().length];
    // Only declared here; the static block creates the array before filling its slots.
    public static final int[] $SwitchMap$com$lorrerel$profinanceapi$model$enums$ImportanceLevel;

    static {
        $SwitchMap$com$lorrerel$profinanceapi$model$enums$EventStatus[AlertEvent.DELETED.ordinal()] = 1;
        $SwitchMap$com$lorrerel$profinanceapi$model$enums$EventStatus[AlertEvent.EXECUTED.ordinal()] = 2;
        $SwitchMap$com$lorrerel$profinanceapi$model$enums$EventStatus[AlertEvent.EXPIRED.ordinal()] = 3;
        $SwitchMap$com$lorrerel$profinanceapi$model$enums$EventStatus[AlertEvent.CREATED.ordinal()] = 4;
        $SwitchMap$com$lorrerel$profinanceapi$model$enums$EventStatus[AlertEvent.MODIFIED.ordinal()] = 5;
        $SwitchMap$com$lorrerel$profinanceapi$model$enums$EventStatus[AlertEvent.RESTARTED.ordinal()] = 6;
        // The array must be created before the three writes below, or they would hit a null array;
        // LOW, MEDIUM and HIGH become 1, 2 and 3.
        $SwitchMap$com$lorrerel$profinanceapi$model$enums$ImportanceLevel = new int[ImportanceLevel.values().length];
        $SwitchMap$com$lorrerel$profinanceapi$model$enums$ImportanceLevel[ImportanceLevel.LOW.ordinal()] = 1;
        $SwitchMap$com$lorrerel$profinanceapi$model$enums$ImportanceLevel[ImportanceLevel.MEDIUM.ordinal()] = 2;
        $SwitchMap$com$lorrerel$profinanceapi$model$enums$ImportanceLevel[ImportanceLevel.HIGH.ordinal()] = 3;
    }
}
