/*
 * Exposes the best and worst months as the typed list of group 80 entries.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import java.util.List;

/**
 * Best and worst months.
 */
public class MonthlyBestWorstData extends PFixFieldSet {
    public final List<BestWorstMonth> getBestWorstMonths() {
        return this.getGroupList(80);
    }
}
