package com.lorrerel.profinanceapi.enums;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\f\b\u0086\u0001\u0018\0 \u000e2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\u000eB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\nj\u0002\b\u000bj\u0002\b\fj\u0002\b\r\u00a8\u0006\u000f"},
   d2 = {"Lcom/lorrerel/profinanceapi/models/enums/EAlertEvent;", "", "id", "", "(Ljava/lang/String;II)V", "getId", "()I", "NOTHING", "DELETED", "EXECUTED", "EXPIRED", "CREATED", "MODIFIED", "RESTARTED", "Companion", "ProfinanceApi_release"}
)
public enum AlertEvent {
   NOTHING(0),
   DELETED(1),
   EXECUTED(2),
   EXPIRED(3),
   CREATED(4),
   MODIFIED(5),
   RESTARTED(6);

   public static final AlertEvent.AlertEventCompanion Companion = new AlertEvent.AlertEventCompanion();
   private final int id;

   private AlertEvent(int id) {
      this.id = id;
   }

   public final int getId() {
      return this.id;
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007"},
      d2 = {"Lcom/lorrerel/profinanceapi/models/enums/EAlertEvent$Companion;", "", "()V", "getEventById", "Lcom/lorrerel/profinanceapi/models/enums/EAlertEvent;", "id", "", "ProfinanceApi_release"}
   )
   public static final class AlertEventCompanion {
      private AlertEventCompanion() {
      }

      public final AlertEvent getEventById(int id) {
         AlertEvent event;
         switch(id) {
         case 1:
            event = AlertEvent.DELETED;
            break;
         case 2:
            event = AlertEvent.EXECUTED;
            break;
         case 3:
            event = AlertEvent.EXPIRED;
            break;
         case 4:
            event = AlertEvent.CREATED;
            break;
         case 5:
            event = AlertEvent.MODIFIED;
            break;
         case 6:
            event = AlertEvent.RESTARTED;
            break;
         default:
            event = AlertEvent.NOTHING;
         }

         return event;
      }
   }
}
