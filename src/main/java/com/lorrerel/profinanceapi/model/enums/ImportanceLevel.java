package com.lorrerel.profinanceapi.model.enums;

/** Importance of an alert. */
public enum ImportanceLevel {
   LOW,
   MEDIUM,
   HIGH;
}
