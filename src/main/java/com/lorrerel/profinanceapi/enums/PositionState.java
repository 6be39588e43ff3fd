package com.lorrerel.profinanceapi.enums;

/** Stand-in: position state as the server's state byte orders it. */
public enum PositionState {
   OPEN,
   PENDING_EXERCISE;

   public static PositionState fromByte(Byte state) {
      return state != null && state > 0 && state < values().length ? values()[state] : OPEN;
   }
}
