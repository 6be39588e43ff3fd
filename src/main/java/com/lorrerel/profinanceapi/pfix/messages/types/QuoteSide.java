package com.lorrerel.profinanceapi.pfix.messages.types;

/** The side of a quote as the server numbers it. */
public final class QuoteSide {
   public static final QuoteSide.Companion Companion = new QuoteSide.Companion();

   public static final class Companion {
      public final int getBID() {
         return 0;
      }

      public final int getASK() {
         return 1;
      }
   }
}
