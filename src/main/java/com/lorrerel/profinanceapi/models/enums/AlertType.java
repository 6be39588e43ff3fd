package com.lorrerel.profinanceapi.models.enums;

/** The value an alert watches. */
public enum AlertType {
   VOLUME;
}
