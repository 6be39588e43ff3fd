package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * A commission entry of a commission plan.
 */
public class CommissionEntryGroupBean extends PFixFieldSet {
}
