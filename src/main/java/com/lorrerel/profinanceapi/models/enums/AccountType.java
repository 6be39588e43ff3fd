package com.lorrerel.profinanceapi.models.enums;

/** Kind of an account, by its ordinal as the server sends it. */
public enum AccountType {
   SINGLE_ASSET,
   MULTI_ASSET;
}
