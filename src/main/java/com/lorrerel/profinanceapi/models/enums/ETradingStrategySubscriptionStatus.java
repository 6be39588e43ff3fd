package com.lorrerel.profinanceapi.models.enums;

/** Subscription status to a trading strategy; callers name no constant. */
public enum ETradingStrategySubscriptionStatus {
   ;
}
