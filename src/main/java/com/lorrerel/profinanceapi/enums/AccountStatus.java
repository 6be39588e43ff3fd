package com.lorrerel.profinanceapi.enums;

/** The kind an account status carries; a removed account is dropped from the caches. */
public enum AccountStatus {
    ACTIVE,
    REMOVED
}
