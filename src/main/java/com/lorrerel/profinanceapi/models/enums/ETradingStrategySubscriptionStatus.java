package com.lorrerel.profinanceapi.models.enums;

/** Stand-in: subscription status to a trading strategy; callers name no constant yet. */
public enum ETradingStrategySubscriptionStatus {
   ;
}
