package com.lorrerel.profinanceapi.enums;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\bf\u0018\0 \u00022\u00020\u0001:\u0001\u0002\u00a8\u0006\u0003"},
   d2 = {"Lcom/lorrerel/profinanceapi/models/enums/TradingPassword;", "", "Companion", "ProfinanceApi_release"}
)
public interface TradingPassword {
   TradingPassword.TradingPasswordCompanion Companion = TradingPassword.TradingPasswordCompanion.INSTANCE;

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0007\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\u0006R\u0014\u0010\t\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u0006\u00a8\u0006\u000b"},
      d2 = {"Lcom/lorrerel/profinanceapi/models/enums/TradingPassword$Companion;", "", "()V", "ONE_TIME_PASSWORD", "", "getONE_TIME_PASSWORD", "()I", "UNLOCK_PASSWORD", "getUNLOCK_PASSWORD", "WITHOUT_PASSWORD", "getWITHOUT_PASSWORD", "ProfinanceApi_release"}
   )
   public static final class TradingPasswordCompanion {
      private static final int WITHOUT_PASSWORD = 0;
      private static final int UNLOCK_PASSWORD;
      private static final int ONE_TIME_PASSWORD = 1;
      static final TradingPassword.TradingPasswordCompanion INSTANCE;

      private TradingPasswordCompanion() {
      }

      public final int getWITHOUT_PASSWORD() {
         return WITHOUT_PASSWORD;
      }

      public final int getUNLOCK_PASSWORD() {
         return UNLOCK_PASSWORD;
      }

      /** The mode of a user without a trade password. */
      public final int getDefault() {
         return WITHOUT_PASSWORD;
      }

      static {
         TradingPassword.TradingPasswordCompanion instance = new TradingPassword.TradingPasswordCompanion();
         INSTANCE = instance;
         UNLOCK_PASSWORD = 2;
      }
   }
}
