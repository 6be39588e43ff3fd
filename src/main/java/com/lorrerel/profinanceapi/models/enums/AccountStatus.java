package com.lorrerel.profinanceapi.models.enums;

/** Trading status of an account, by its ordinal as the server sends it. */
public enum AccountStatus {
   ACTIVE,
   FINRA_DAY_TRADE_PATTERN;
}
