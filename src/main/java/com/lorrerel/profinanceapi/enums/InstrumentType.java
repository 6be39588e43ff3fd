/*
 * Maps the server's instrument type id to a type by ordinal, so the order of the constants is the
 * id.
 */
package com.lorrerel.profinanceapi.enums;

/** Instrument type, by the server's type id (its ordinal). */
public enum InstrumentType {
   NONE,
   FOREX,
   EQUITIES,
   FUTURES,
   OPTIONS;

   public static final InstrumentType.Companion Companion = new InstrumentType.Companion();

   public final int getId() {
      return ordinal();
   }

   public static final class Companion {
      public final InstrumentType fromId(int id) {
         // An id out of range, such as -1 or 5, yields NONE instead of throwing.
         return id >= 0 && id < InstrumentType.values().length ? InstrumentType.values()[id] : InstrumentType.NONE;
      }
   }
}
