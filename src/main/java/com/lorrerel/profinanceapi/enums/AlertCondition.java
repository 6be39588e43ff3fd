package com.lorrerel.profinanceapi.enums;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\t\b\u0086\u0001\u0018\0 \u000b2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\u000bB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\n\u00a8\u0006\f"},
   d2 = {"Lcom/lorrerel/profinanceapi/models/enums/EAlertCondition;", "", "id", "", "(Ljava/lang/String;II)V", "getId", "()I", "MORE", "LESS", "MORE_EQUAL", "LESS_EQUAL", "Companion", "ProfinanceApi_release"}
)
public enum AlertCondition {
   MORE(0),
   LESS(1),
   MORE_EQUAL(2),
   LESS_EQUAL(3);

   public static final AlertCondition.AlertConditionCompanion Companion = new AlertCondition.AlertConditionCompanion();
   private final int id;

   private AlertCondition(int id) {
      this.id = id;
   }

   public final int getId() {
      return this.id;
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007"},
      d2 = {"Lcom/lorrerel/profinanceapi/models/enums/EAlertCondition$Companion;", "", "()V", "getConditionById", "Lcom/lorrerel/profinanceapi/models/enums/EAlertCondition;", "id", "", "ProfinanceApi_release"}
   )
   public static final class AlertConditionCompanion {
      private AlertConditionCompanion() {
      }

      public final AlertCondition getConditionById(int id) {
         AlertCondition condition;
         switch(id) {
         case 1:
            condition = AlertCondition.LESS;
            break;
         case 2:
            condition = AlertCondition.MORE_EQUAL;
            break;
         case 3:
            condition = AlertCondition.LESS_EQUAL;
            break;
         default:
            condition = AlertCondition.MORE;
         }

         return condition;
      }
   }
}
