package com.lorrerel.profinanceapi.enums;

/** How price limits are measured; index and id are the server's byte/int value. */
public enum LimitMeasureType {
   DISABLE,
   PERCENTAGE,
   OFFSET;

   public static final LimitMeasureType.Companion Companion = new LimitMeasureType.Companion();

   public final byte getIndex() {
      return (byte)this.ordinal();
   }

   public static final class Companion {
      public final LimitMeasureType fromIndex(byte index) {
         return this.fromId(index);
      }

      public final LimitMeasureType fromId(int id) {
         return id >= 0 && id < LimitMeasureType.values().length ? LimitMeasureType.values()[id] : LimitMeasureType.DISABLE;
      }
   }
}
