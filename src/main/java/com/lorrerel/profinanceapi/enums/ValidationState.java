package com.lorrerel.profinanceapi.enums;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0006\b\u0086\u0001\u0018\0 \u00062\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\u0006B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005\u00a8\u0006\u0007"},
   d2 = {"Lcom/lorrerel/profinanceapi/models/enums/ESValidationState;", "", "(Ljava/lang/String;I)V", "ALLOWED", "NOT_ALLOWED", "CONFIRMATION_REQUIRED", "Companion", "ProfinanceApi_release"}
)
public enum ValidationState {
   ALLOWED,
   NOT_ALLOWED,
   CONFIRMATION_REQUIRED;

   public static final ValidationState.ValidationStateCompanion Companion = new ValidationState.ValidationStateCompanion();

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007"},
      d2 = {"Lcom/lorrerel/profinanceapi/models/enums/ESValidationState$Companion;", "", "()V", "valueOfOrNull", "Lcom/lorrerel/profinanceapi/models/enums/ESValidationState;", "name", "", "ProfinanceApi_release"}
   )
   public static final class ValidationStateCompanion {
      private ValidationStateCompanion() {
      }

      public final ValidationState valueOfOrNull(String name) {
         Intrinsics.checkParameterIsNotNull(name, "name");
         ValidationState[] states = ValidationState.values();
         int length = states.length;

         ValidationState state;
         for(int i = 0; i < length; ++i) {
            ValidationState entry = states[i];
            String entryName = entry.name();
            boolean matches = Intrinsics.areEqual((Object)entryName, (Object)name);

            if (matches) {
               state = entry;
               return state == null ? ValidationState.ALLOWED : state;
            }
         }

         state = null;
         return state == null ? ValidationState.ALLOWED : state;
      }
   }
}
