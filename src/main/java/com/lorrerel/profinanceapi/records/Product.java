package com.lorrerel.profinanceapi.records;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.core.instruments.InstrumentGroup;
import com.lorrerel.profinanceapi.enums.ProductBasisType;
import com.lorrerel.profinanceapi.enums.ProductRequestStatus;
import com.lorrerel.profinanceapi.enums.ProductRequestType;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import kotlin.Metadata;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class Product {
   private int productId;
   private String name;
   private String category;
   private String description;
   private Integer currencyId;
   private Double productNonProPrice;
   private Double productProPrice;
   private boolean productHasDocuments;
   private byte[] productImage;
   private List<ProductDefinition> productDefinitions;
   private ProductRequestType requestType;
   private ProductRequestStatus requestStatus;
   private Date lastRequestTime;

   // Walks up the instrument group hierarchy until a listed group or the root (-1) is reached.
   private final boolean checkInstrumentGroup(ProductDefinition definition, int instrumentGroupId) {
      if (ArraysKt.contains(definition.getInstrumentGroupIds(), instrumentGroupId)) {
         return true;
      } else if (instrumentGroupId == -1) {
         return false;
      } else {
         InstrumentGroup group = (InstrumentGroup)ServerApi.Companion.getDataCache().getInstrumentGroups().get(instrumentGroupId);
         return this.checkInstrumentGroup(definition, group != null ? group.getParentGroupId() : -1);
      }
   }

   public final int getProductId() {
      return this.productId;
   }

   public final void setProductId(int productId) {
      this.productId = productId;
   }

   public final ProductRequestType getRequestType() {
      return this.requestType;
   }

   public final void setRequestType(ProductRequestType requestType) {
      Intrinsics.checkParameterIsNotNull(requestType, "<set-?>");
      this.requestType = requestType;
   }

   public final ProductRequestStatus getRequestStatus() {
      return this.requestStatus;
   }

   public final void setRequestStatus(ProductRequestStatus requestStatus) {
      Intrinsics.checkParameterIsNotNull(requestStatus, "<set-?>");
      this.requestStatus = requestStatus;
   }

   public final Double getProductNonProPrice() {
      return this.productNonProPrice;
   }

   public final void setProductNonProPrice(Double productNonProPrice) {
      this.productNonProPrice = productNonProPrice;
   }

   public final Integer getCurrencyId() {
      return this.currencyId;
   }

   public final void setCurrencyId(Integer currencyId) {
      this.currencyId = currencyId;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      Intrinsics.checkParameterIsNotNull(name, "<set-?>");
      this.name = name;
   }

   public final Date getLastRequestTime() {
      return this.lastRequestTime;
   }

   public final void setLastRequestTime(Date lastRequestTime) {
      this.lastRequestTime = lastRequestTime;
   }

   public final void setProductDefinition(List<ProductDefinition> productDefinition) {
      Intrinsics.checkParameterIsNotNull(productDefinition, "<set-?>");
      this.productDefinitions = productDefinition;
   }

   public final boolean getProductHasDocuments() {
      return this.productHasDocuments;
   }

   public final void setProductHasDocuments(boolean productHasDocuments) {
      this.productHasDocuments = productHasDocuments;
   }

   public final byte[] getProductImage() {
      return this.productImage;
   }

   public final void setProductImage(byte[] productImage) {
      this.productImage = productImage;
   }

   public final boolean checkSymbol(SymbolInfo symbol) {
      Intrinsics.checkParameterIsNotNull(symbol, "symbol");
      for (ProductDefinition definition : this.productDefinitions) {
         ProductBasisType basisType = definition.getBasisType();
         switch(basisType) {
         case INSTRUMENT:
            if (ArraysKt.contains(definition.getInstrumentIds(), symbol.getInstrument().getInstrumentId())) {
               return true;
            }
            break;
         case INSTRUMENT_GROUP:
            if (this.checkInstrumentGroup(definition, symbol.getInstrument().getInstrumentGroupId())) {
               return true;
            }
            break;
         case TRADING_EXCHANGE:
            if (ArraysKt.contains(definition.getTradingExchanges(), symbol.getInstrument().getTradingExchange())) {
               return true;
            }
            break;
         default:
            break;
         }
      }

      return false;
   }

   public final String getCategory() {
      return this.category;
   }

   public final void setCategory(String category) {
      Intrinsics.checkParameterIsNotNull(category, "<set-?>");
      this.category = category;
   }

   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(String description) {
      Intrinsics.checkParameterIsNotNull(description, "<set-?>");
      this.description = description;
   }

   public final Double getProductProPrice() {
      return this.productProPrice;
   }

   public final void setProductProPrice(Double productProPrice) {
      this.productProPrice = productProPrice;
   }

   public Product() {
      this.productId = -1;
      this.name = "";
      this.category = "";
      this.description = "";
      this.productDefinitions = CollectionsKt.emptyList();
      this.requestType = ProductRequestType.NONE;
      this.requestStatus = ProductRequestStatus.NONE;
   }
}
