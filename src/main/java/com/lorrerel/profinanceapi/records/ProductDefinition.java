package com.lorrerel.profinanceapi.records;

import com.lorrerel.profinanceapi.enums.ProductBasisType;

/** Stand-in: what a market-data product covers: instruments, instrument groups or exchanges. */
public final class ProductDefinition {
   private final ProductBasisType basisType;
   private final long[] instrumentIds;
   private final int[] instrumentGroupIds;
   private final String[] tradingExchanges;

   public ProductDefinition(ProductBasisType basisType, long[] instrumentIds, int[] instrumentGroupIds, String[] tradingExchanges) {
      this.basisType = basisType;
      this.instrumentIds = instrumentIds;
      this.instrumentGroupIds = instrumentGroupIds;
      this.tradingExchanges = tradingExchanges;
   }

   public final ProductBasisType getBasisType() {
      return this.basisType;
   }

   public final long[] getInstrumentIds() {
      return this.instrumentIds;
   }

   public final int[] getInstrumentGroupIds() {
      return this.instrumentGroupIds;
   }

   public final String[] getTradingExchanges() {
      return this.tradingExchanges;
   }
}
