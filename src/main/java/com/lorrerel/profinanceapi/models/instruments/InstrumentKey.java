package com.lorrerel.profinanceapi.models.instruments;

import java.util.Arrays;

/** Key of margin info; -1 parts stand for any group, type, instrument, route or kind. */
public final class InstrumentKey {
   private final long[] parts;

   public InstrumentKey(int groupId, int typeId, long instrumentId, long contractId, int routeId, int kind) {
      this.parts = new long[]{groupId, typeId, instrumentId, contractId, routeId, kind};
   }

   public boolean equals(Object other) {
      return other instanceof InstrumentKey && Arrays.equals(this.parts, ((InstrumentKey)other).parts);
   }

   public int hashCode() {
      return Arrays.hashCode(this.parts);
   }
}
