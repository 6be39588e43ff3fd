package com.lorrerel.view.customViews.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.lorrerel.ResourceIds.AppResourceIds;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.app.tracking.SessionInitializer;
import com.lorrerel.profinanceapi.models.messages.ActionType;
import com.lorrerel.utils.enums.AskAgainKey;
import com.lorrerel.utradedelta.R;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@Metadata(mv = {1, 1, 15}, d1 = {"\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B \b\u0016\u0012\u0017\u0010\u0002\u001a\u0013\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\u0002\b\u0005\u00a2\u0006\u0002\u0010\u0006B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0007J\u0014\u0010\u001c\u001a\u00020\u00002\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0018J\b\u0010\u001d\u001a\u00020\u0004H\u0016J!\u0010\n\u001a\u00020\u00002\u0019\u0010\u0002\u001a\u0015\u0012\u0004\u0012\u00020\u0001\u0012\u0006\u0012\u0004\u0018\u00010\u000b0\u0003\u00a2\u0006\u0002\b\u0005J!\u0010\f\u001a\u00020\u00002\u0019\u0010\u0002\u001a\u0015\u0012\u0004\u0012\u00020\u0001\u0012\u0006\u0012\u0004\u0018\u00010\r0\u0003\u00a2\u0006\u0002\b\u0005J\u001f\u0010\u001e\u001a\u00020\u00002\u0017\u0010\u0002\u001a\u0013\u0012\u0004\u0012\u00020\u0001\u0012\u0004\u0012\u00020\u00160\u0003\u00a2\u0006\u0002\b\u0005J\u001f\u0010\u0015\u001a\u00020\u00002\u0017\u0010\u0002\u001a\u0013\u0012\u0004\u0012\u00020\u0001\u0012\u0004\u0012\u00020\u00160\u0003\u00a2\u0006\u0002\b\u0005J\u0014\u0010\u001f\u001a\u00020\u00002\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0018J\u001f\u0010\u001a\u001a\u00020\u00002\u0017\u0010\u0002\u001a\u0013\u0012\u0004\u0012\u00020\u0001\u0012\u0004\u0012\u00020\u00160\u0003\u00a2\u0006\u0002\b\u0005J\u0018\u0010 \u001a\u00020\u00042\u000e\u0010!\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010#0\"H\u0016J\u001f\u0010\u001b\u001a\u00020\u00002\u0017\u0010\u0002\u001a\u0013\u0012\u0004\u0012\u00020\u0001\u0012\u0004\u0012\u00020\u00160\u0003\u00a2\u0006\u0002\b\u0005R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001f\u0010\u000e\u001a\u00060\u000fj\u0002`\u00108BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\u0014\u001a\u0004\b\u0011\u0010\u0012R\u0010\u0010\u0015\u001a\u0004\u0018\u00010\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00040\u0018X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u00040\u0018X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u001a\u001a\u0004\u0018\u00010\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001b\u001a\u00020\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006$"}, d2 = {"Lcom/lorrerel/view/customViews/dialogs/DialogConfirmation;",
        "Lcom/lorrerel/view/customViews/dialogs/IDialog;", "init", "Lkotlin/Function1;", "",
        "Lkotlin/ExtensionFunctionType;", "(Lkotlin/jvm/functions/Function1;)V", "()V", "dialog",
        "Landroid/app/Dialog;", "icon", "Landroid/graphics/drawable/Drawable;", "isAskAgainKey",
        "Lcom/lorrerel/utils/enums/SettingsUtil;", "messageBuilder", "Ljava/lang/StringBuilder;",
        "Lkotlin/text/StringBuilder;", "getMessageBuilder", "()Ljava/lang/StringBuilder;", "messageBuilder$delegate",
        "Lkotlin/Lazy;", "negativeButtonName", "", "onCancel", "Lkotlin/Function0;", "onOk", "positiveButtonName",
        "title", "cancelListener", "closeDialog", "message", "okListener", "showDialog", "weakContext",
        "Ljava/lang/ref/WeakReference;", "Landroid/content/Context;", "app_BrandRelease"})
public final class DialogConfirmation implements IDialog {
   private Drawable icon;
   private String positiveButtonName;
   private String negativeButtonName;
   private AskAgainKey isAskAgainKey;
   private Dialog dialog;
   private String title = "";
   private final Lazy<StringBuilder> messageBuilder$delegate = LazyKt.lazy(MessageBuilderFactory.INSTANCE);
   private Function0<Unit> onCancel;
   private Function0<Unit> onOk;

   private DialogConfirmation() {
      this.onCancel = NoOpCallback.INSTANCE;
      this.onOk = DefaultOkCallback.INSTANCE;
   }

   private final StringBuilder getMessageBuilder() {
      return this.messageBuilder$delegate.getValue();
   }

   public final DialogConfirmation message(Function1<? super IDialog, String> init) {
      this.getMessageBuilder().append(init.invoke(this));
      return this;
   }

   public final DialogConfirmation cancelListener(Function0<Unit> init) {
      this.onCancel = init;
      return this;
   }

   @Override
   public void closeDialog() {
      Dialog currentDialog = this.dialog;
      if (currentDialog != null) {
         currentDialog.cancel();
      }

   }

   public final DialogConfirmation icon(Function1<? super IDialog, ? extends Drawable> init) {
      this.icon = init.invoke(this);
      return this;
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      IDialog.DefaultImpls.onConfigurationChanged(this, newConfig);
   }

   public final DialogConfirmation okListener(Function0<Unit> init) {
      this.onOk = init;
      return this;
   }

   public final DialogConfirmation positiveButtonName(Function1<? super IDialog, String> init) {
      this.positiveButtonName = init.invoke(this);
      return this;
   }

   public final DialogConfirmation isAskAgainKey(Function1<? super IDialog, ? extends AskAgainKey> init) {
      this.isAskAgainKey = init.invoke(this);
      return this;
   }

   public void showDialog(WeakReference<Context> weakContext) {
      Context context = weakContext.get();
      if (context != null) {
         AskAgainKey askAgainKey = this.isAskAgainKey;
         // A stored choice for this key skips the dialog and confirms directly.
         if (askAgainKey != null && (AppSettings.AppSession.getStorage().isSaved(askAgainKey) ? askAgainKey : null) != null) {
            this.onOk.invoke();
         } else {
            Dialog confirmationDialog = new Dialog(context, R.style.AlertDialogStyle);
            confirmationDialog.setCanceledOnTouchOutside(true);
            Window window = confirmationDialog.getWindow();
            if (window != null) {
               window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmationDialog.setCancelable(false);
            confirmationDialog.setContentView(R.layout.dialog_confirmation);
            TextView titleView = (TextView)confirmationDialog.findViewById(AppResourceIds.txtTitle);
            titleView.setVisibility(this.title.length() > 0 ? View.VISIBLE : View.GONE);
            TextView messageView = (TextView)confirmationDialog.findViewById(AppResourceIds.txtMessage);
            messageView.setVisibility(this.getMessageBuilder().length() > 0 ? View.VISIBLE : View.GONE);
            Group askAgainGroup = (Group)confirmationDialog.findViewById(AppResourceIds.groupAskAgain);
            byte askAgainShown;
            if (this.isAskAgainKey != null) {
               askAgainShown = 1;
            } else {
               askAgainShown = 0;
            }

            int askAgainVisibility;
            if (askAgainShown != 0) {
               askAgainVisibility = View.VISIBLE;
            } else {
               askAgainVisibility = View.GONE;
            }

            askAgainGroup.setVisibility(askAgainVisibility);
            TextView textView = (TextView)confirmationDialog.findViewById(AppResourceIds.txtTitle);
            textView.setText(this.title);
            textView = (TextView)confirmationDialog.findViewById(AppResourceIds.txtMessage);
            textView.setText(this.getMessageBuilder());
            Button okButton = (Button)confirmationDialog.findViewById(AppResourceIds.btnOk);
            CharSequence okText;
            if (this.positiveButtonName != null) {
               okText = this.positiveButtonName;
            } else {
               okText = ((Button)confirmationDialog.findViewById(AppResourceIds.btnOk)).getText();
            }

            okButton.setText(okText);
            Button cancelButton = (Button)confirmationDialog.findViewById(AppResourceIds.btnCancel);
            CharSequence cancelText;
            if (this.negativeButtonName != null) {
               cancelText = this.negativeButtonName;
            } else {
               cancelText = ((Button)confirmationDialog.findViewById(AppResourceIds.btnCancel)).getText();
            }

            cancelButton.setText(cancelText);
            Drawable dialogIcon = this.icon;
            if (this.icon != null) {
               ImageView iconView = (ImageView)confirmationDialog.findViewById(AppResourceIds.imgIcon);
               iconView.setVisibility(View.VISIBLE);
               ((ImageView)confirmationDialog.findViewById(AppResourceIds.imgIcon)).setImageDrawable(dialogIcon);
            }

            ((Button)confirmationDialog.findViewById(AppResourceIds.btnOk)).setOnClickListener(new OkClickListener(confirmationDialog, this));
            ((Button)confirmationDialog.findViewById(AppResourceIds.btnCancel)).setOnClickListener(new CancelClickListener(confirmationDialog, this));
            this.dialog = confirmationDialog;
            SessionInitializer.INSTANCE.track(ActionType.CONFIRMATION_ALERT);
            Dialog shownDialog = this.dialog;
            if (shownDialog != null) {
               shownDialog.show();
            }
         }
      }

   }

   public final DialogConfirmation title(Function1<? super IDialog, String> init) {
      this.title = init.invoke(this);
      return this;
   }

   public DialogConfirmation(Function1<? super DialogConfirmation, Unit> init) {
      this();
      init.invoke(this);
   }

   public static final AskAgainKey access$getIsAskAgainKey$p(DialogConfirmation dialogConfirmation) {
      return dialogConfirmation.isAskAgainKey;
   }

   public static final Function0 access$getOnOk$p(DialogConfirmation dialogConfirmation) {
      return dialogConfirmation.onOk;
   }

   public static final Function0 access$getOnCancel$p(DialogConfirmation dialogConfirmation) {
      return dialogConfirmation.onCancel;
   }
}
