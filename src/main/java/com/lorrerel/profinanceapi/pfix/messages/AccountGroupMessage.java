/*
 * Picks the spread setting that applies to a symbol from the group 83 entries, using -1 as the
 * wildcard for instrument id and instrument type id.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.models.records.PFixMessageType16;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;

/**
 * Account group settings.
 */
public class AccountGroupMessage extends PFixAbstractMessage {
    /** The spread level of the symbol's instrument, else of its instrument type, else the group's default. */
    public final PFixMessageType16 getSpreadLevel(SymbolInfo symbol) {
        PFixMessageType16 byType = null;
        PFixMessageType16 byDefault = null;
        // An exact instrument match returns at once; type and default matches are kept, and the
        // last match of each kind wins. If neither kind matches, the result is null.
        for (PFixMessageType16 level : this.getFieldSet().<PFixMessageType16>getGroupList(83)) {
            if (level.getInstrumentId() == symbol.getInstrument().getInstrumentId()) {
                return level;
            } else if (level.getInstrumentId() == -1L && level.getInstrumentTypeId() == symbol.getInstrument().getTypeId()) {
                byType = level;
            } else if (level.getInstrumentId() == -1L && level.getInstrumentTypeId() == -1) {
                byDefault = level;
            }
        }
        return byType != null ? byType : byDefault;
    }
}
