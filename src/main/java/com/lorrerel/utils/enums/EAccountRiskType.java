package com.lorrerel.utils.enums;

/** How order entry's account risk is entered: a percent of the account's equity or a fixed amount. */
public enum EAccountRiskType {
    PERCENT,
    FIXED
}
