package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import java.util.List;

/** A group of key/value params (entries of group 64). */
public class ParamGroup extends PFixFieldSet {
    public final List<ParamEntry> getParams() {
        return this.getGroupList(64);
    }
}
