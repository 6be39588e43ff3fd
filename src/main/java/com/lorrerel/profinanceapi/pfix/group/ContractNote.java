package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * Contract note of an instrument.
 */
public class ContractNote extends PFixFieldSet {
}
