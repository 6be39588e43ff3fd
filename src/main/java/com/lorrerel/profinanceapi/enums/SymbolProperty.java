package com.lorrerel.profinanceapi.enums;

/** Key of an instrument parameter; the key is the parameter name the server sends. */
public enum SymbolProperty {
   UNKNOWN,
   SECTOR,
   IMAGE_KEY,
   TRAILING_STOP;

   public static final SymbolProperty.Companion Companion = new SymbolProperty.Companion();

   public static final class Companion {
      public final SymbolProperty fromKey(String key) {
         for (SymbolProperty property : SymbolProperty.values()) {
            if (property.name().equals(key)) {
               return property;
            }
         }
         return SymbolProperty.UNKNOWN;
      }
   }
}
