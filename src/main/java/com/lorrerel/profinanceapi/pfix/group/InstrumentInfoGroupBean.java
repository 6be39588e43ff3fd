/*
 * Reads an instrument's fields and builds a language-to-name map from its group 61 entries. The
 * map stays empty until parseInstrumentInfo() runs. Type and exchange ids come from groups 65 and
 * 66 as fresh lists. Expiration and option groups are handed back as the typed lists the field set
 * holds.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import com.lorrerel.profinanceapi.records.LocalizationItem;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** An instrument of an instrument list reply (group 45), with its names by language (group 61). */
public class InstrumentInfoGroupBean extends PFixFieldSet {
    /**
     * Filled only by parseInstrumentInfo and returned live through getLocalizationMap.
     */
    private final ConcurrentHashMap<String, LocalizationItem> localizationMap = new ConcurrentHashMap<>();

    public final int getId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0).intValue();
    }

    public final String getName() {
        return this.getFieldValueOrDefault(PFixField.FIELD_NAME, "");
    }

    public final ConcurrentHashMap<String, LocalizationItem> getLocalizationMap() {
        return this.localizationMap;
    }

    public final void parseInstrumentInfo() {
        // Entries missing a language or value are skipped. A later entry with the same language
        // overwrites an earlier one. The map is never cleared, so parsing again only adds or
        // replaces.
        for (I18NGroupBean name : this.<I18NGroupBean>getGroupList(61)) {
            if (name.getLanguage() != null && name.getValue() != null) {
                this.localizationMap.put(name.getLanguage(), new LocalizationItem(name.getValue()));
            }
        }
    }

    public final List<Integer> getTypeIds() {
        return ids(65);
    }

    public final List<Integer> getExchangeIds() {
        return ids(66);
    }

    /**
     * Builds a new list on each call, taking the FIELD_ID of each entry in the group, so callers
     * may change the returned list freely.
     */
    private List<Integer> ids(int group) {
        List<Integer> ids = new ArrayList<>();
        for (PFixFieldSet entry : this.getGroupList(group)) {
            ids.add(entry.<Number>getFieldValue(PFixField.FIELD_ID).intValue());
        }
        return ids;
    }

    public final double getFactor() {
        // A missing factor reads as 1.0, so multiplying by it leaves values unchanged.
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_FACTOR, 1.0).doubleValue();
    }

    public final long getNominalValue() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_NOMINAL_VALUE, 0L).longValue();
    }

    public final int getSector() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_SECTOR, 0).intValue();
    }

    public final String getDescription() {
        return this.getFieldValueOrDefault(PFixField.FIELD_DESCRIPTION, "");
    }

    public final double getMinAdjust() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_MIN_ADJUST, 0.0).doubleValue();
    }

    public final boolean getActive() {
        return this.getFieldValueOrDefault(PFixField.FIELD_ACTIVE, false);
    }

    /** Expiration dates (group 46) and option groups (group 700) of the instrument. */
    public final List<ExpirationDateGroupBean> getExpGroups() {
        return this.getGroupList(46);
    }

    public final List<OptionGroup> getOptGroups() {
        return this.getGroupList(700);
    }
}
