package com.lorrerel.view.customViews.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.lorrerel.ResourceIds.AppResourceIds;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.services.storage.AskAgainStore;
import com.lorrerel.utils.enums.AskAgainKey;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005\u00a8\u0006\u0006"}, d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;", "kotlin.jvm.PlatformType", "onClick",
        "com/lorrerel/view/customViews/dialogs/DialogConfirmation$showDialog$3$2"})
final class OkClickListener implements View.OnClickListener {
   final Dialog $dialog;
   final DialogConfirmation this$0;

   OkClickListener(Dialog dialog, DialogConfirmation dialogConfirmation) {
      this.$dialog = dialog;
      this.this$0 = dialogConfirmation;
   }

   @Override
   public final void onClick(View view) {
      AskAgainKey askAgainKey = DialogConfirmation.access$getIsAskAgainKey$p(this.this$0);
      if (askAgainKey != null) {
         AskAgainStore storage = AppSettings.AppSession.getStorage();
         CheckBox askAgainBox = (CheckBox)this.$dialog.findViewById(AppResourceIds.chkValue);
         storage.save(askAgainKey, askAgainBox.isChecked());
      }

      DialogConfirmation.access$getOnOk$p(this.this$0).invoke();
      this.$dialog.dismiss();
   }
}
