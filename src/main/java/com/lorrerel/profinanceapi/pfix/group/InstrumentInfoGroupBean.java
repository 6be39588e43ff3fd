package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import com.lorrerel.profinanceapi.records.LocalizationItem;
import java.util.concurrent.ConcurrentHashMap;

/** An instrument of an instrument list reply (group 45), with its names by language (group 61). */
public class InstrumentInfoGroupBean extends PFixFieldSet {
    private final ConcurrentHashMap<String, LocalizationItem> localizationMap = new ConcurrentHashMap<>();

    public final long getId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0L).longValue();
    }

    public final String getName() {
        return this.getFieldValueOrDefault(PFixField.FIELD_NAME, "");
    }

    public final ConcurrentHashMap<String, LocalizationItem> getLocalizationMap() {
        return this.localizationMap;
    }

    public final void parseInstrumentInfo() {
        for (I18NGroupBean name : this.<I18NGroupBean>getGroupList(61)) {
            if (name.getLanguage() != null && name.getValue() != null) {
                this.localizationMap.put(name.getLanguage(), new LocalizationItem(name.getValue()));
            }
        }
    }
}
