package com.lorrerel.profinanceapi.enums;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\n\b\u0086\u0001\u0018\0 \f2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\fB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\nj\u0002\b\u000b\u00a8\u0006\r"},
   d2 = {"Lcom/lorrerel/profinanceapi/models/enums/ESubscribeLevel;", "", "key", "", "(Ljava/lang/String;II)V", "getKey", "()I", "QUOTE_LEVEL1", "QUOTE_LEVEL2", "QUOTE_TRADES", "QUOTE_LEVEL4", "QUOTE_IDBM", "Companion", "ProfinanceApi_release"}
)
public enum SubscribeLevel {
   QUOTE_LEVEL1(1),
   QUOTE_LEVEL2(2),
   QUOTE_TRADES(4),
   QUOTE_LEVEL4(8),
   QUOTE_IDBM(32);

   public static final SubscribeLevel.SubscribeLevelCompanion Companion = new SubscribeLevel.SubscribeLevelCompanion();
   private final int key;

   private SubscribeLevel(int key) {
      this.key = key;
   }

   public final int getKey() {
      return this.key;
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007"},
      d2 = {"Lcom/lorrerel/profinanceapi/models/enums/ESubscribeLevel$Companion;", "", "()V", "getSubscribeLevelByKey", "Lcom/lorrerel/profinanceapi/models/enums/ESubscribeLevel;", "key", "", "ProfinanceApi_release"}
   )
   public static final class SubscribeLevelCompanion {
      private SubscribeLevelCompanion() {
      }

      public final SubscribeLevel getSubscribeLevelByKey(int key) {
         SubscribeLevel level = null;
         switch(key) {
         case 1:
            level = SubscribeLevel.QUOTE_LEVEL1;
            break;
         case 2:
            level = SubscribeLevel.QUOTE_LEVEL2;
            break;
         case 3:
         case 5:
         case 6:
         case 7:
         default:
            break;
         case 4:
            level = SubscribeLevel.QUOTE_TRADES;
            break;
         case 8:
            level = SubscribeLevel.QUOTE_LEVEL4;
            break;
         case 32:
            level = SubscribeLevel.QUOTE_IDBM;
         }

         return level;
      }
   }
}
