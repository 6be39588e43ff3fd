package com.lorrerel.profinanceapi.enums;

/** Stand-in: product subscription request type (models.enums.EProductRequestType). */
public enum ProductRequestType {
   NONE,
   SUBSCRIBE,
   UNSUBSCRIBE,
   CANCEL;
}
