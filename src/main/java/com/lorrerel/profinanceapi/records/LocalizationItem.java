package com.lorrerel.profinanceapi.records;

/** A translated text for one localization key. */
public final class LocalizationItem {
   private final String value;

   public LocalizationItem(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
