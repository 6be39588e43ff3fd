package com.lorrerel.stubs;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The stand-in server's instrument search (part of StandInServer): an instrument list request (515: the searched
 * text, the type ids in group 65 and the exchange names in group 66, none meaning all) is answered by the instrument
 * list (133) holding each instrument of the data file whose symbol or description contains the text, of one of the
 * types and traded on one of the exchanges (its route), one group 45 entry each (id, symbol, description, its type
 * in group 65 and its exchange, the route, in group 66).
 */
final class StandInLookup {
    private StandInLookup() {
    }

    static PFixFieldSet answer(PFixFieldSet request, List<String[]> records) {
        String text = request.getValue(PFixField.FIELD_NAME) == null ? "" : ((String) request.getValue(PFixField.FIELD_NAME)).toUpperCase(Locale.ROOT);
        Set<Integer> types = new HashSet<>();
        for (PFixFieldSet type : request.<PFixFieldSet>getGroupList(65)) {
            types.add(((Number) type.getValue(PFixField.FIELD_ID)).intValue());
        }
        Set<String> exchanges = new HashSet<>();
        for (PFixFieldSet exchange : request.<PFixFieldSet>getGroupList(66)) {
            exchanges.add((String) exchange.getValue(PFixField.FIELD_NAME));
        }
        PFixFieldSet reply = StandInServer.message(133);
        reply.setValue(PFixField.FIELD_REQUEST_ID, request.getValue(PFixField.FIELD_REQUEST_ID));
        for (String[] r : records) {
            if (!r[0].equals("instrument")
                    || !(r[3].toUpperCase(Locale.ROOT).contains(text) || r[4].toUpperCase(Locale.ROOT).contains(text))
                    || !(types.isEmpty() || types.contains(Integer.parseInt(r[5])))
                    || !(exchanges.isEmpty() || exchanges.contains(routeName(records, r[2])))) {
                continue;
            }
            PFixFieldSet info = new PFixFieldSet();
            info.setValue(PFixField.FIELD_INSTRUMENT_ID, Integer.parseInt(r[1]));
            info.setValue(PFixField.FIELD_NAME, r[3]);
            info.setValue(PFixField.FIELD_DESCRIPTION, r[4]);
            info.setValue(PFixField.FIELD_ACTIVE, true);
            info.addGroup(65, id(Integer.parseInt(r[5])));
            info.addGroup(66, id(Integer.parseInt(r[2])));
            reply.addGroup(45, info);
        }
        return reply;
    }

    private static PFixFieldSet id(int id) {
        PFixFieldSet entry = new PFixFieldSet();
        entry.setValue(PFixField.FIELD_ID, id);
        return entry;
    }

    private static String routeName(List<String[]> records, String routeId) {
        for (String[] r : records) {
            if (r[0].equals("route") && r[1].equals(routeId)) {
                return r[2];
            }
        }
        return "";
    }
}
