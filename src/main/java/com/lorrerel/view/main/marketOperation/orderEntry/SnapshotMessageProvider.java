/*
 * Message function for the snapshot-limit alert: invoke casts its argument to an IDialog and
 * returns the localized string for the reached snapshot request limit, ignoring the dialog itself.
 * One shared instance is passed to appendMessage.
 */
package com.lorrerel.view.main.marketOperation.orderEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.dialogs.IDialog;

final class SnapshotMessageProvider extends Lambda implements Function1 {
   public static final SnapshotMessageProvider instance = new SnapshotMessageProvider();

   SnapshotMessageProvider() {
      super(1);
   }

   public final String getMessage(IDialog receiver) {
      return LocalizedStrings.INSTANCE.getString(R.string.fragment_snapshot_request_reached);
   }

   @Override
   public Object invoke(Object dialog) {
      return this.getMessage((IDialog) dialog);
   }
}
