package com.lorrerel.profinanceapi.models.enums;

/** The value an alert watches. */
public enum AlertType {
   VOLUME;

   /** Its id, as the server takes it. */
   public final int getId() { return ordinal(); }
}
