package com.lorrerel.profinanceapi.models.enums;

/** Unit an instrument's quantity is counted in. */
public enum QuantityUnit {
   CONTRACT,
   BETS,
   SECURITIES,
   DEFAULT;
}
