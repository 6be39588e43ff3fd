package com.lorrerel.profinanceapi.models.enums;

/** What an alert does when it fires. */
public enum AlertAction {
   PLACE_ORDER_NOTIFY;

   /** Its id, as the server takes it. */
   public final int getId() { return ordinal(); }
}
