/*
 * Holds one translated text whose value is fixed at construction; only the three-argument
 * constructor sets the optional language and name.
 */
package com.lorrerel.profinanceapi.records;

/** A translated text for one localization key. */
public final class LocalizationItem {
   private final String value;
   private String language;
   private String name;

   public LocalizationItem(String value) {
      this.value = value;
   }

   public LocalizationItem(String language, String name, String value) {
      this(value);
      this.language = language;
      this.name = name;
   }

   /**
    * Null when the item was built with the one-argument constructor.
    */
   public final String getLanguage() {
      return this.language;
   }

   public final String getValue() {
      return this.value;
   }
}
