/*
 * Value key for position balances: two keys are equal when their symbol names are equal and their
 * product types are the same constant, and equal keys hash alike.
 */
package com.lorrerel.profinanceapi.models.keys;

import com.lorrerel.profinanceapi.enums.ProductType;

/** Key of a position balance, the symbol name and product type. */
public final class PositionBalanceID {
   private final String name;
   private final ProductType productType;

   public PositionBalanceID(String name, ProductType productType) {
      this.name = name;
      this.productType = productType;
   }

   public boolean equals(Object other) {
      return other instanceof PositionBalanceID && this.name.equals(((PositionBalanceID)other).name) && this.productType == ((PositionBalanceID)other).productType;
   }

   public int hashCode() {
      // A null product type hashes as 0, but the name must not be null.
      return this.name.hashCode() * 31 + (this.productType != null ? this.productType.hashCode() : 0);
   }
}
