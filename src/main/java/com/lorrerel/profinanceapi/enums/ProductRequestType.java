package com.lorrerel.profinanceapi.enums;

/** Product subscription request type. */
public enum ProductRequestType {
   NONE,
   SUBSCRIBE,
   UNSUBSCRIBE,
   CANCEL;
}
