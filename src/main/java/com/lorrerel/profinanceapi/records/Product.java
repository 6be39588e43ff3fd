package com.lorrerel.profinanceapi.records;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.core.instruments.InstrumentGroup;
import com.lorrerel.profinanceapi.enums.ProductBasisType;
import com.lorrerel.profinanceapi.enums.ProductRequestStatus;
import com.lorrerel.profinanceapi.enums.ProductRequestType;
import kotlin.Metadata;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

@Metadata(a = {1, 1, 15}, b = "\0^\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\n\n\u0002\u0010\u0012\n\u0002\b\u0005\n\u0002\u0010\u0006\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010J\u001a\u00020$2\u0006\u0010K\u001a\u00020\u001e2\u0006\u0010L\u001a\u00020\nH\u0002J\u000e\u0010M\u001a\u00020$2\u0006\u0010N\u001a\u00020OR\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001e\u0010\t\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u000f\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u0010\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0006\"\u0004\b\u0012\u0010\bR\u001c\u0010\u0013\u001a\u0004\u0018\u00010\u0014X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\u001a\u0010\u0019\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u0006\"\u0004\b\u001b\u0010\bR \u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001e0\u001dX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010 \"\u0004\b!\u0010\"R\u001a\u0010#\u001a\u00020$X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010&\"\u0004\b'\u0010(R\u001a\u0010)\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b*\u0010+\"\u0004\b,\u0010-R\u001c\u0010.\u001a\u0004\u0018\u00010/X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b0\u00101\"\u0004\b2\u00103R\u001e\u00104\u001a\u0004\u0018\u000105X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010:\u001a\u0004\b6\u00107\"\u0004\b8\u00109R\u001e\u0010;\u001a\u0004\u0018\u000105X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010:\u001a\u0004\b<\u00107\"\u0004\b=\u00109R\u001a\u0010>\u001a\u00020?X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b@\u0010A\"\u0004\bB\u0010CR\u001a\u0010D\u001a\u00020EX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bF\u0010G\"\u0004\bH\u0010I\u00a8\u0006P", c = {"Lcom/lorrerel/profinanceapi/models/records/Product;", "", "()V", "category", "", "getCategory", "()Ljava/lang/String;", "setCategory", "(Ljava/lang/String;)V", "currencyId", "", "getCurrencyId", "()Ljava/lang/Integer;", "setCurrencyId", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "description", "getDescription", "setDescription", "lastRequestTime", "Ljava/util/Date;", "getLastRequestTime", "()Ljava/util/Date;", "setLastRequestTime", "(Ljava/util/Date;)V", "name", "getName", "setName", "productDefinition", "", "Lcom/lorrerel/profinanceapi/models/records/ProductDefinition;", "getProductDefinition", "()Ljava/util/List;", "setProductDefinition", "(Ljava/util/List;)V", "productHasDocuments", "", "getProductHasDocuments", "()Z", "setProductHasDocuments", "(Z)V", "productId", "getProductId", "()I", "setProductId", "(I)V", "productImage", "", "getProductImage", "()[B", "setProductImage", "([B)V", "productNonProPrice", "", "getProductNonProPrice", "()Ljava/lang/Double;", "setProductNonProPrice", "(Ljava/lang/Double;)V", "Ljava/lang/Double;", "productProPrice", "getProductProPrice", "setProductProPrice", "requestStatus", "Lcom/lorrerel/profinanceapi/models/enums/EProductRequestStatus;", "getRequestStatus", "()Lcom/lorrerel/profinanceapi/models/enums/EProductRequestStatus;", "setRequestStatus", "(Lcom/lorrerel/profinanceapi/models/enums/EProductRequestStatus;)V", "requestType", "Lcom/lorrerel/profinanceapi/models/enums/EProductRequestType;", "getRequestType", "()Lcom/lorrerel/profinanceapi/models/enums/EProductRequestType;", "setRequestType", "(Lcom/lorrerel/profinanceapi/models/enums/EProductRequestType;)V", "checkInstrumentGroup", "definition", "instrumentGroupID", "checkSymbol", "symbol", "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;", "ProfinanceApi_release"})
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
   private List<ProductDefinition> rentInfo;
   private ProductRequestType requestType;
   private ProductRequestStatus requestStatus;
   private Date lastRequestTime;

   // Walks up the instrument group hierarchy until a listed group or the root (-1) is reached.
   private final boolean checkInstrumentGroup(ProductDefinition definition, int instrumentGroupId) {
      if (ArraysKt.a(definition.getInstrumentGroupIds(), instrumentGroupId)) {
         return true;
      } else if (instrumentGroupId == -1) {
         return false;
      } else {
         InstrumentGroup group = (InstrumentGroup)ServerApi.Companion.getInstance().getCache().getInstrumentGroups().get(instrumentGroupId);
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
      Intrinsics.b(requestType, "<set-?>");
      this.requestType = requestType;
   }

   public final ProductRequestStatus getRequestStatus() {
      return this.requestStatus;
   }

   public final void setRequestStatus(ProductRequestStatus requestStatus) {
      Intrinsics.b(requestStatus, "<set-?>");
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
      Intrinsics.b(name, "<set-?>");
      this.name = name;
   }

   public final Date getLastRequestTime() {
      return this.lastRequestTime;
   }

   public final void setLastRequestTime(Date lastRequestTime) {
      this.lastRequestTime = lastRequestTime;
   }

   public final void setProductDefinition(List<ProductDefinition> productDefinition) {
      Intrinsics.b(productDefinition, "<set-?>");
      this.rentInfo = productDefinition;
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
      Intrinsics.b(symbol, "symbol");
      for (ProductDefinition definition : this.rentInfo) {
         ProductBasisType basisType = definition.getBasisType();
         switch(basisType) {
         case INSTRUMENT:
            if (ArraysKt.a(definition.getInstrumentIds(), symbol.getInstrument().getInstrumentId())) {
               return true;
            }
            break;
         case INSTRUMENT_GROUP:
            if (this.checkInstrumentGroup(definition, symbol.getInstrument().getInstrumentGroupId())) {
               return true;
            }
            break;
         case TRADING_EXCHANGE:
            if (ArraysKt.b(definition.getTradingExchanges(), symbol.getInstrument().getTradingExchange())) {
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
      Intrinsics.b(category, "<set-?>");
      this.category = category;
   }

   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(String description) {
      Intrinsics.b(description, "<set-?>");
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
      this.rentInfo = CollectionsKt.a();
      this.requestType = ProductRequestType.NONE;
      this.requestStatus = ProductRequestStatus.NONE;
   }
}
