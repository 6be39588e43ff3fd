package com.lorrerel.profinanceapi.enums;

/** Stand-in: which quote sides a spread level shifts. */
public enum PriceType {
   BID,
   BID_ASK,
   LIMEN,
   ASK,
   NOT_FIXED;
}
