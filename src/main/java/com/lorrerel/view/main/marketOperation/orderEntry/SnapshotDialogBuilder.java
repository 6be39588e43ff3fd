/*
 * Alert builder used when the snapshot limit is reached: invoke casts its argument to a
 * DialogAlert and appends the message produced by SnapshotMessageProvider, then returns Unit. One
 * shared instance is used.
 */
package com.lorrerel.view.main.marketOperation.orderEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.customViews.dialogs.DialogAlert;

final class SnapshotDialogBuilder extends Lambda implements Function1 {
   public static final SnapshotDialogBuilder instance = new SnapshotDialogBuilder();

   SnapshotDialogBuilder() {
      super(1);
   }

   public final void buildDialog(DialogAlert $receiver) {
      $receiver.appendMessage(SnapshotMessageProvider.instance);
   }

   @Override
   public Object invoke(Object dialog) {
      this.buildDialog((DialogAlert) dialog);
      return Unit.INSTANCE;
   }
}
