/*
 * Both maps keep insertion order, so values and groups iterate in the order they were set or
 * added. A null value removes the field rather than storing null, so the or-default getters treat
 * absent and null alike.
 */
package com.lorrerel.profinanceapi.pfix.field;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A PFix message body or group entry: values by field id and nested groups by group id.
 */
public class PFixFieldSet {
    private final Map<Integer, Object> values = new LinkedHashMap<>();
    private final Map<Integer, List<PFixFieldSet>> groups = new LinkedHashMap<>();

    public final Object getValue(PFixField field) {
        return this.values.get(field.getId());
    }

    /**
     * The cast is unchecked, so a wrong type shows up as a ClassCastException at the caller's
     * assignment, not here.
     */
    public final <T> T getFieldValue(PFixField field) {
        return (T) this.values.get(field.getId());
    }

    public final <T> T getFieldValueOrDefault(PFixField field, T defaultValue) {
        Object value = this.values.get(field.getId());
        return value != null ? (T) value : defaultValue;
    }

    /**
     * Behaves exactly like getFieldValueOrDefault.
     */
    public final <T> T getUnnecessaryFieldValue(PFixField field, T defaultValue) {
        return this.getFieldValueOrDefault(field, defaultValue);
    }

    public final void setValue(PFixField field, Object value) {
        this.setValue(field.getId(), value);
    }

    public final void setValue(int fieldId, Object value) {
        if (value == null) {
            this.values.remove(fieldId);
        } else {
            this.values.put(fieldId, value);
        }
    }

    public final Map<Integer, Object> getValues() {
        return this.values;
    }

    /**
     * Returns null for an absent group, unlike getGroupList.
     */
    public final List<PFixFieldSet> getGroups(int groupId) {
        return this.groups.get(groupId);
    }

    /**
     * An absent group yields a new empty list that is not stored in the map, so adding to it
     * changes nothing.
     */
    public final <T extends PFixFieldSet> List<T> getGroupList(int groupId) {
        List<T> list = (List<T>) this.groups.get(groupId);
        return list != null ? list : new ArrayList<T>();
    }

    public final Map<Integer, List<PFixFieldSet>> getGroups() {
        return this.groups;
    }

    /**
     * Creates the list for a group id on its first add; entries keep the order they were added in.
     */
    public final void addGroup(int groupId, PFixFieldSet group) {
        List<PFixFieldSet> list = this.groups.get(groupId);
        if (list == null) {
            list = new ArrayList<>();
            this.groups.put(groupId, list);
        }
        list.add(group);
    }
}
