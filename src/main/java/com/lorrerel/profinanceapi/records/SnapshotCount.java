package com.lorrerel.profinanceapi.records;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(a = {1, 1, 15}, b = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\0 \u00032\u00020\u0001:\u0004\u0003\u0004\u0005\u0006B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u0082\u0001\u0003\u0007\b\t\u00a8\u0006\n", c = {"Lcom/lorrerel/profinanceapi/models/records/SnapshotCount;", "", "()V", "Companion", "DISABLED", "ENABLED", "UNLIMITED", "Lcom/lorrerel/profinanceapi/models/records/SnapshotCount$UNLIMITED;", "Lcom/lorrerel/profinanceapi/models/records/SnapshotCount$DISABLED;", "Lcom/lorrerel/profinanceapi/models/records/SnapshotCount$ENABLED;", "ProfinanceApi_release"})
public abstract class SnapshotCount {
   public static final SnapshotCount.Companion Companion = new SnapshotCount.Companion((DefaultConstructorMarker)null);

   private SnapshotCount() {
   }

   public SnapshotCount(DefaultConstructorMarker marker) {
      this();
   }

   @Metadata(a = {1, 1, 15}, b = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003",
      c = {"Lcom/lorrerel/profinanceapi/models/records/SnapshotCount$UNLIMITED;", "Lcom/lorrerel/profinanceapi/models/records/SnapshotCount;", "()V", "ProfinanceApi_release"})
   public static final class Unlimited extends SnapshotCount {
      public Unlimited() {
         super((DefaultConstructorMarker)null);
      }
   }

   @Metadata(a = {1, 1, 15}, b = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0006\n\u0002\u0010\u000b\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\b\u0086\b\u0018\u00002\u00020\u0001B\u000f\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\t\u0010\u0007\u001a\u00020\u0003H\u00c6\u0003J\u0013\u0010\b\u001a\u00020\u00002\b\b\u0002\u0010\u0002\u001a\u00020\u0003H\u00c6\u0001J\u0013\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u00d6\u0003J\t\u0010\r\u001a\u00020\u000eH\u00d6\u0001J\t\u0010\u000f\u001a\u00020\u0010H\u00d6\u0001R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0011",
      c = {"Lcom/lorrerel/profinanceapi/models/records/SnapshotCount$DISABLED;", "Lcom/lorrerel/profinanceapi/models/records/SnapshotCount;", "count", "", "(J)V", "getCount", "()J", "component1", "copy", "equals", "", "other", "", "hashCode", "", "toString", "", "ProfinanceApi_release"})
   public static final class Disabled extends SnapshotCount {
      private final long count;

      public final long getCount() {
         return this.count;
      }

      public Disabled(long count) {
         super((DefaultConstructorMarker)null);
         this.count = count;
      }

      // Applies the default count when bit 0 of the mask is set.
      public Disabled(long count, int mask, DefaultConstructorMarker marker) {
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
         this(0L, 1, (DefaultConstructorMarker)null);
      }
   }

   @Metadata(a = {1, 1, 15}, b = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0007\n\u0002\u0010\u000b\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\b\u0086\b\u0018\u00002\u00020\u0001B\u000f\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\t\u0010\b\u001a\u00020\u0003H\u00c6\u0003J\u0013\u0010\t\u001a\u00020\u00002\b\b\u0002\u0010\u0002\u001a\u00020\u0003H\u00c6\u0001J\u0013\u0010\n\u001a\u00020\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u00d6\u0003J\t\u0010\u000e\u001a\u00020\u000fH\u00d6\u0001J\t\u0010\u0010\u001a\u00020\u0011H\u00d6\u0001R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\u0004\u00a8\u0006\u0012",
      c = {"Lcom/lorrerel/profinanceapi/models/records/SnapshotCount$ENABLED;", "Lcom/lorrerel/profinanceapi/models/records/SnapshotCount;", "count", "", "(J)V", "getCount", "()J", "setCount", "component1", "copy", "equals", "", "other", "", "hashCode", "", "toString", "", "ProfinanceApi_release"})
   public static final class Enabled extends SnapshotCount {
      private long count;

      public final long getCount() {
         return this.count;
      }

      public Enabled(long count) {
         super((DefaultConstructorMarker)null);
         this.count = count;
      }

      // Applies the default count when bit 0 of the mask is set.
      public Enabled(long count, int mask, DefaultConstructorMarker marker) {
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
         this(0L, 1, (DefaultConstructorMarker)null);
      }
   }

   @Metadata(a = {1, 1, 15}, b = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007",
      c = {"Lcom/lorrerel/profinanceapi/models/records/SnapshotCount$Companion;", "", "()V", "create", "Lcom/lorrerel/profinanceapi/models/records/SnapshotCount;", "value", "", "ProfinanceApi_release"})
   public static final class Companion {
      private Companion() {
      }

      // "-1" means unlimited, "0" disabled, any other number an enabled count.
      public final SnapshotCount create(String value) {
         Intrinsics.b(value, "value");
         SnapshotCount result;
         switch(value.hashCode()) {
         case 48:
            if (value.equals("0")) {
               result = (SnapshotCount)(new SnapshotCount.Disabled(0L, 1, (DefaultConstructorMarker)null));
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

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
