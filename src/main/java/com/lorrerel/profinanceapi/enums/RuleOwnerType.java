package com.lorrerel.profinanceapi.enums;

/** Whom a rule belongs to: a user group, a user or an account (more specific ones win). */
public enum RuleOwnerType {
    OWNER_USER_GROUP,
    OWNER_USER,
    OWNER_ACCOUNT
}
