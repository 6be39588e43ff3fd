package com.lorrerel.profinanceapi.enums;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\b\b\u0086\u0001\u0018\0 \n2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\nB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\t\u00a8\u0006\u000b"},
   d2 = {"Lcom/lorrerel/profinanceapi/models/enums/EProductBasisType;", "", "key", "", "(Ljava/lang/String;II)V", "getKey", "()I", "TRADING_EXCHANGE", "INSTRUMENT_GROUP", "INSTRUMENT", "Companion", "ProfinanceApi_release"}
)
public enum ProductBasisType {
   TRADING_EXCHANGE(0),
   INSTRUMENT_GROUP(1),
   INSTRUMENT(2);

   public static final ProductBasisType.ProductBasisTypeCompanion Companion = new ProductBasisType.ProductBasisTypeCompanion();
   private final int key;

   private ProductBasisType(int key) {
      this.key = key;
   }

   public final int getKey() {
      return this.key;
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0015\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\u0007\u00a8\u0006\b"},
      d2 = {"Lcom/lorrerel/profinanceapi/models/enums/EProductBasisType$Companion;", "", "()V", "getByKey", "Lcom/lorrerel/profinanceapi/models/enums/EProductBasisType;", "key", "", "(Ljava/lang/Integer;)Lcom/lorrerel/profinanceapi/models/enums/EProductBasisType;", "ProfinanceApi_release"}
   )
   public static final class ProductBasisTypeCompanion {
      private ProductBasisTypeCompanion() {
      }

      public final ProductBasisType getByKey(Integer key) {
         ProductBasisType[] types = ProductBasisType.values();
         int length = types.length;

         ProductBasisType type;
         boolean matches;
         for(int i = 0; i < length; ++i) {
            ProductBasisType entry = types[i];
            int entryKey = entry.getKey();
            if (key != null && entryKey == key) {
               matches = true;
            } else {
               matches = false;
            }

            if (matches) {
               type = entry;
               return type == null ? ProductBasisType.INSTRUMENT : type;
            }
         }

         type = null;
         return type == null ? ProductBasisType.INSTRUMENT : type;
      }
   }
}
