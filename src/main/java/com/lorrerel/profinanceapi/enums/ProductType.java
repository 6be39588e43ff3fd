package com.lorrerel.profinanceapi.enums;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0007\b\u0086\u0001\u0018\0 \u00072\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\u0007B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005j\u0002\b\u0006\u00a8\u0006\b"},
   d2 = {"Lcom/lorrerel/profinanceapi/models/enums/EProductType;", "", "(Ljava/lang/String;I)V", "GENERAL", "INTRADAY", "DELIVERY", "INTRADAY_DELIVERY", "Companion", "ProfinanceApi_release"}
)
public enum ProductType {
   GENERAL,
   INTRADAY,
   DELIVERY,
   INTRADAY_DELIVERY;

   public static final ProductType.ProductTypeCompanion Companion = new ProductType.ProductTypeCompanion();

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u000e\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\t\u00a8\u0006\n"},
      d2 = {"Lcom/lorrerel/profinanceapi/models/enums/EProductType$Companion;", "", "()V", "getProductTypeByStrType", "Lcom/lorrerel/profinanceapi/models/enums/EProductType;", "typeStr", "", "valueOf", "value", "", "ProfinanceApi_release"}
   )
   public static final class ProductTypeCompanion {
      private ProductTypeCompanion() {
      }

      public final ProductType getProductTypeByOrdinal(int value) {
         boolean inRange;
         ProductType result;
         rangeCheck: {
            if (0 <= value) {
               ProductType[] types = ProductType.values();
               if (value < types.length) {
                  inRange = true;
                  break rangeCheck;
               }
            }

            inRange = false;
         }

         if (inRange) {
            ProductType[] types = ProductType.values();
            result = types[value];
         } else {
            result = ProductType.GENERAL;
         }

         return result;
      }

      public final ProductType getProductTypeByStrType(String typeStr) {
         Intrinsics.checkParameterIsNotNull(typeStr, "typeStr");
         byte choice = -1;
         switch(typeStr.hashCode()) {
         case -382355867:
            if (typeStr.equals("Intraday/Delivery")) {
               choice = 3;
            }
            break;
         case 646544542:
            if (typeStr.equals("Intraday")) {
               choice = 1;
            }
            break;
         case 888111124:
            if (typeStr.equals("Delivery")) {
               choice = 2;
            }
         }

         ProductType type;
         switch(choice) {
         case 1:
            type = ProductType.INTRADAY;
            break;
         case 2:
            type = ProductType.DELIVERY;
            break;
         case 3:
            type = ProductType.INTRADAY_DELIVERY;
            break;
         default:
            type = ProductType.GENERAL;
         }

         return type;
      }
   }
}
