package com.lorrerel.profinanceapi.enums;

/** Which quote sides a spread level shifts. */
public enum PriceType {
   BID,
   BID_ASK,
   LIMEN,
   ASK,
   NOT_FIXED;
}
