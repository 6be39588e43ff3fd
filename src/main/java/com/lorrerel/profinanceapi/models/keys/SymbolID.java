package com.lorrerel.profinanceapi.models.keys;

/**
 * Key of a symbol, its route and instrument; continuous (or linked) symbols also carry
 * an index. getName() is the text form kept in settings, read back by SymbolID(String).
 */
public final class SymbolID {
   private final int routeId;
   private final long instrumentId;
   private final boolean isContinuous;
   private final int continuousIndex;

   public SymbolID(int routeId, long instrumentId, boolean isContinuous, int continuousIndex) {
      this.routeId = routeId;
      this.instrumentId = instrumentId;
      this.isContinuous = isContinuous;
      this.continuousIndex = continuousIndex;
   }

   public SymbolID(String name) {
      this(Integer.parseInt(name.split("_")[0]), Long.parseLong(name.split("_")[1]), name.split("_").length > 2, name.split("_").length > 2 ? Integer.parseInt(name.split("_")[2]) : 0);
   }

   public final int getRouteId() {
      return this.routeId;
   }

   public final long getInstrumentId() {
      return this.instrumentId;
   }

   public final boolean isContinuous() {
      return this.isContinuous;
   }

   public final int getContinuousIndex() {
      return this.continuousIndex;
   }

   public final String getName() {
      return this.routeId + "_" + this.instrumentId + (this.isContinuous ? "_" + this.continuousIndex : "");
   }

   public boolean equals(Object other) {
      if (!(other instanceof SymbolID)) {
         return false;
      }
      SymbolID id = (SymbolID)other;
      return this.routeId == id.routeId && this.instrumentId == id.instrumentId && this.isContinuous == id.isContinuous && this.continuousIndex == id.continuousIndex;
   }

   public int hashCode() {
      return ((this.routeId * 31 + Long.hashCode(this.instrumentId)) * 31 + (this.isContinuous ? 1 : 0)) * 31 + this.continuousIndex;
   }

   public String toString() {
      return this.getName();
   }

   /** A symbol derived from another: the continuous (or linked) symbol that follows a contract. */
   public final boolean isDerivative() {
      return this.isContinuous;
   }
}
