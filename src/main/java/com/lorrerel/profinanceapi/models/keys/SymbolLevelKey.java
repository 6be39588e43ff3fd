/*
 * Value key pairing a symbol with a subscription level. The SymbolID is compared by value and the
 * level by identity, so equal keys hash alike.
 */
package com.lorrerel.profinanceapi.models.keys;

import com.lorrerel.profinanceapi.enums.SubscribeLevel;

/** A symbol and a subscription level, the key of a subscription status. */
public final class SymbolLevelKey {
   private final SymbolID symbolID;
   private final SubscribeLevel level;

   public SymbolLevelKey(SymbolID symbolID, SubscribeLevel level) {
      this.symbolID = symbolID;
      this.level = level;
   }

   public boolean equals(Object other) {
      return other instanceof SymbolLevelKey && this.symbolID.equals(((SymbolLevelKey)other).symbolID) && this.level == ((SymbolLevelKey)other).level;
   }

   public int hashCode() {
      // Both fields must be non-null, since equals and hashCode call methods on them.
      return this.symbolID.hashCode() * 31 + this.level.hashCode();
   }
}
