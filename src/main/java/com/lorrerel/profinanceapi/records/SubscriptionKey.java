/*
 * A value key for one server subscription. Two keys are equal when their symbol, level and
 * additional flag all match, and hashCode mixes the same three fields, so the keys can index hash
 * maps and sets.
 */
package com.lorrerel.profinanceapi.records;

import com.lorrerel.profinanceapi.models.keys.SymbolID;

/** Key of one server subscription, a symbol at a subscription level. */
public final class SubscriptionKey {
   private final SymbolID symbolID;
   private final int levelKey;
   private final boolean isAdditional;

   public SubscriptionKey(SymbolID symbolID, int levelKey, boolean isAdditional) {
      this.symbolID = symbolID;
      this.levelKey = levelKey;
      this.isAdditional = isAdditional;
   }

   public boolean equals(Object other) {
      if (!(other instanceof SubscriptionKey)) {
         return false;
      }
      SubscriptionKey key = (SubscriptionKey)other;
      return this.symbolID.equals(key.symbolID) && this.levelKey == key.levelKey && this.isAdditional == key.isAdditional;
   }

   public int hashCode() {
      // The fields are folded in with multiplier 31 in the order symbol, level, flag, so keys that
      // are equal always get equal hashes.
      return (this.symbolID.hashCode() * 31 + this.levelKey) * 31 + (this.isAdditional ? 1 : 0);
   }
}
