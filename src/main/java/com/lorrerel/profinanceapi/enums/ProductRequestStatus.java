package com.lorrerel.profinanceapi.enums;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\n\b\u0086\u0001\u0018\0 \f2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\fB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\nj\u0002\b\u000b\u00a8\u0006\r"},
   d2 = {"Lcom/lorrerel/profinanceapi/models/enums/EProductRequestStatus;", "", "key", "", "(Ljava/lang/String;II)V", "getKey", "()I", "NONE", "NEW", "APPROVED", "REJECTED", "CANCELED", "Companion", "ProfinanceApi_release"}
)
public enum ProductRequestStatus {
   NONE(-1),
   NEW(0),
   APPROVED(1),
   REJECTED(2),
   CANCELED(3);

   public static final ProductRequestStatus.ProductRequestStatusCompanion Companion = new ProductRequestStatus.ProductRequestStatusCompanion();
   private final int key;

   private ProductRequestStatus(int key) {
      this.key = key;
   }

   public final int getKey() {
      return this.key;
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0015\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\u0007\u00a8\u0006\b"},
      d2 = {"Lcom/lorrerel/profinanceapi/models/enums/EProductRequestStatus$Companion;", "", "()V", "getByKey", "Lcom/lorrerel/profinanceapi/models/enums/EProductRequestStatus;", "key", "", "(Ljava/lang/Integer;)Lcom/lorrerel/profinanceapi/models/enums/EProductRequestStatus;", "ProfinanceApi_release"}
   )
   public static final class ProductRequestStatusCompanion {
      private ProductRequestStatusCompanion() {
      }

      public final ProductRequestStatus getByKey(Integer key) {
         ProductRequestStatus[] statuses = ProductRequestStatus.values();
         int length = statuses.length;

         ProductRequestStatus status;
         boolean matches;
         for(int i = 0; i < length; ++i) {
            ProductRequestStatus entry = statuses[i];
            int entryKey = entry.getKey();
            if (key != null && entryKey == key) {
               matches = true;
            } else {
               matches = false;
            }

            if (matches) {
               status = entry;
               return status == null ? ProductRequestStatus.NONE : status;
            }
         }

         status = null;
         return status == null ? ProductRequestStatus.NONE : status;
      }
   }
}
