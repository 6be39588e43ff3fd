package com.lorrerel.profinanceapi.enums;

/** Product subscription request type (models.enums.EProductRequestType). */
public enum ProductRequestType {
   NONE,
   SUBSCRIBE,
   UNSUBSCRIBE,
   CANCEL;
}
