package com.lorrerel.profinanceapi.records;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

public abstract class SnapshotCount {
   public static final SnapshotCount.Companion Companion = new SnapshotCount.Companion();

   private SnapshotCount() {
   }

   public static final class Unlimited extends SnapshotCount {
      public Unlimited() {
         super();
      }
   }

   public static final class Disabled extends SnapshotCount {
      private final long count;

      public final long getCount() {
         return this.count;
      }

      public Disabled(long count) {
         super();
         this.count = count;
      }

      // Applies the default count when bit 0 of the mask is set.
      public Disabled(long count, int mask) {
         this((mask & 1) != 0 ? 0L : count);
      }

      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof SnapshotCount.Disabled) {
               SnapshotCount.Disabled disabled = (SnapshotCount.Disabled)other;
               if (this.count == disabled.count) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public int hashCode() {
         return Long.valueOf(this.count).hashCode();
      }

      public String toString() {
         return "DISABLED(count=" + this.count + ")";
      }

      public Disabled() {
         this(0L, 1);
      }
   }

   public static final class Enabled extends SnapshotCount {
      private long count;

      public final long getCount() {
         return this.count;
      }

      public Enabled(long count) {
         super();
         this.count = count;
      }

      // Applies the default count when bit 0 of the mask is set.
      public Enabled(long count, int mask) {
         this((mask & 1) != 0 ? 0L : count);
      }

      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof SnapshotCount.Enabled) {
               SnapshotCount.Enabled enabled = (SnapshotCount.Enabled)other;
               if (this.count == enabled.count) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public int hashCode() {
         return Long.valueOf(this.count).hashCode();
      }

      public String toString() {
         return "ENABLED(count=" + this.count + ")";
      }

      public Enabled() {
         this(0L, 1);
      }
   }

   public static final class Companion {
      private Companion() {
      }

      // "-1" means unlimited, "0" disabled, any other number an enabled count.
      public final SnapshotCount create(String value) {
         Intrinsics.checkParameterIsNotNull(value, "value");
         SnapshotCount result;
         switch(value.hashCode()) {
         case 48:
            if (value.equals("0")) {
               result = (SnapshotCount)(new SnapshotCount.Disabled(0L, 1));
               return result;
            }
            break;
         case 1444:
            if (value.equals("-1")) {
               result = (SnapshotCount)(new SnapshotCount.Unlimited());
               return result;
            }
         }

         result = (SnapshotCount)(new SnapshotCount.Enabled(Long.parseLong(value)));
         return result;
      }

   }
}
