package com.lorrerel.profinanceapi.core.instruments;

/** A group of instruments in the server's group tree; -1 is the root. */
public final class InstrumentGroup {
   private final int groupId;
   private final int parentGroupId;

   public InstrumentGroup(int groupId, int parentGroupId) {
      this.groupId = groupId;
      this.parentGroupId = parentGroupId;
   }

   public final int getGroupId() {
      return this.groupId;
   }

   public final int getParentGroupId() {
      return this.parentGroupId;
   }
}
