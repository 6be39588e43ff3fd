package com.lorrerel.core.services;

import android.content.Context;
import android.content.res.Configuration;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.lorrerel.utils.extensions.CommonKt;
import com.lorrerel.view.customViews.dialogs.DialogAlert;
import com.lorrerel.view.customViews.dialogs.DialogAlertNotification;
import com.lorrerel.view.customViews.dialogs.DialogBanner;
import com.lorrerel.view.customViews.dialogs.DialogBiometricPassword;
import com.lorrerel.view.customViews.dialogs.DialogBrokerMessage;
import com.lorrerel.view.customViews.dialogs.DialogCalendar;
import com.lorrerel.view.customViews.dialogs.DialogChangeConnections;
import com.lorrerel.view.customViews.dialogs.DialogChoiceItem;
import com.lorrerel.view.customViews.dialogs.DialogCloseQty;
import com.lorrerel.view.customViews.dialogs.DialogConfirmation;
import com.lorrerel.view.customViews.dialogs.DialogConfirmationWithTimer;
import com.lorrerel.view.customViews.dialogs.DialogIconSelect;
import com.lorrerel.view.customViews.dialogs.DialogInputText;
import com.lorrerel.view.customViews.dialogs.DialogListSelect;
import com.lorrerel.view.customViews.dialogs.DialogMultipleChoice;
import com.lorrerel.view.customViews.dialogs.DialogPickColor;
import com.lorrerel.view.customViews.dialogs.DialogTime;
import com.lorrerel.view.customViews.dialogs.DialogTradePassword;
import com.lorrerel.view.customViews.dialogs.DialogWatchlist;
import com.lorrerel.view.customViews.dialogs.IDialog;

import java.lang.ref.WeakReference;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u00c0\u0001\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0007H\u0002J\u0006\u0010\f\u001a\u00020\nJ\u001f\u0010\r\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020\u0010\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010\u0012\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020\u0013\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010\u0014\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020\u0015\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010\u0016\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020\u0017\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010\u0018\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020\u0019\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010\u001a\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020\u001b\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010\u001c\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020\u001d\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J+\u0010\u001e\u001a\u00020\n\"\u0004\b\0\u0010\u001f2\u001d\u0010\u000e\u001a\u0019\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u001f0 \u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010!\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020\"\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010#\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020$\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010%\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020&\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010'\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020(\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010)\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020*\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010+\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020,\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J!\u0010-\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020.\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011H\u0007J+\u0010/\u001a\u00020\n\"\u0004\b\0\u0010\u001f2\u001d\u0010\u000e\u001a\u0019\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u001f00\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\"\u00101\u001a\u00020\n2\u0006\u00102\u001a\u0002032\b\b\u0002\u00104\u001a\u0002052\b\b\u0002\u00106\u001a\u000207J\u0006\u00108\u001a\u00020\nJ\u001f\u00109\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020:\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010;\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020<\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u001f\u0010=\u001a\u00020\n2\u0017\u0010\u000e\u001a\u0013\u0012\u0004\u0012\u00020>\u0012\u0004\u0012\u00020\n0\u000f\u00a2\u0006\u0002\b\u0011J\u0006\u0010?\u001a\u00020\nJ\u0016\u0010\u000e\u001a\u00020\n2\u000e\u0010@\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00050\u0004J\u000e\u0010A\u001a\u00020\n2\u0006\u0010B\u001a\u00020CR\u0016\u0010\u0003\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00050\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u0006\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00070\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\b\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00070\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006D"}, d2 = {"Lcom/lorrerel/core/models/DialogManager;", "", "()V", "mContext", "Ljava/lang/ref/WeakReference;", "Landroid/content/Context;", "mPrimaryDialog", "Lcom/lorrerel/view/customViews/dialogs/IDialog;", "mProgressDialog", "checkPrimaryDialog", "", "dialog", "closePrimaryDialog", "createAlert", "init", "Lkotlin/Function1;", "Lcom/lorrerel/view/customViews/dialogs/DialogAlert;", "Lkotlin/ExtensionFunctionType;", "createAlertNotification", "Lcom/lorrerel/view/customViews/dialogs/DialogAlertNotification;", "createBanner", "Lcom/lorrerel/view/customViews/dialogs/DialogBanner;", "createBiometricPassword", "Lcom/lorrerel/view/customViews/dialogs/DialogBiometricPassword;", "createBrokerMessage", "Lcom/lorrerel/view/customViews/dialogs/DialogBrokerMessage;", "createCalendar", "Lcom/lorrerel/view/customViews/dialogs/DialogCalendar;", "createChangeConnections", "Lcom/lorrerel/view/customViews/dialogs/DialogChangeConnections;", "createChoiceItem", "T", "Lcom/lorrerel/view/customViews/dialogs/DialogChoiceItem;", "createCloseQty", "Lcom/lorrerel/view/customViews/dialogs/DialogCloseQty;", "createColorPicker", "Lcom/lorrerel/view/customViews/dialogs/DialogPickColor;", "createConfirmation", "Lcom/lorrerel/view/customViews/dialogs/DialogConfirmation;", "createConfirmationWithTimer", "Lcom/lorrerel/view/customViews/dialogs/DialogConfirmationWithTimer;", "createIconSelect", "Lcom/lorrerel/view/customViews/dialogs/DialogIconSelect;", "createInputText", "Lcom/lorrerel/view/customViews/dialogs/DialogInputText;", "createListSelect", "Lcom/lorrerel/view/customViews/dialogs/DialogListSelect;", "createMultipleChoiceItem", "Lcom/lorrerel/view/customViews/dialogs/DialogMultipleChoice;", "createNotification", "message", "", "backgroundResId", "", "isAutoClose", "", "createProgress", "createTime", "Lcom/lorrerel/view/customViews/dialogs/DialogTime;", "createTradePassword", "Lcom/lorrerel/view/customViews/dialogs/DialogTradePassword;", "createWatchlist", "Lcom/lorrerel/view/customViews/dialogs/DialogWatchlist;", "hideProgress", "context", "onConfigurationChanged", "newConfig", "Landroid/content/res/Configuration;", "app_ClientRelease"})
public final class DialogManager {
	public static final DialogManager INSTANCE = new DialogManager();
	private static WeakReference<Context> mContext = new WeakReference<>(null);
	private static WeakReference<IDialog> mPrimaryDialog = new WeakReference<>(null);
	private static WeakReference<IDialog> mProgressDialog = new WeakReference<>(null);

	private DialogManager() {}

	// closes the current primary dialog and remembers the new one in its place
	private final void checkPrimaryDialog(IDialog dialog) {
		IDialog primaryDialog = mPrimaryDialog.get();
		if (primaryDialog != null) {
			primaryDialog.closeDialog();
		}
		mPrimaryDialog = CommonKt.weak(dialog);
	}

	public final void closePrimaryDialog() {
		IDialog primaryDialog = mPrimaryDialog.get();
		if (primaryDialog != null) {
			primaryDialog.closeDialog();
		}
		mPrimaryDialog.clear();
	}

	public final void onConfigurationChanged(Configuration newConfig) {
		IDialog primaryDialog = mPrimaryDialog.get();
		if (primaryDialog != null) {
			primaryDialog.onConfigurationChanged(newConfig);
		}
	}

	public final void createConfirmation(Function1<? super DialogConfirmation, Unit> init) {
		DialogConfirmation dialog = new DialogConfirmation(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final void init(WeakReference<Context> context) {
		mContext = context;
	}

	public final void createAlert(Function1<? super DialogAlert, Unit> init) {
		new DialogAlert(init).showDialog(mContext);
	}

	public final void createTradePassword(Function1<? super DialogTradePassword, Unit> init) {
		DialogTradePassword dialog = new DialogTradePassword(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final void createInputText(Function1<? super DialogInputText, Unit> init) {
		DialogInputText dialog = new DialogInputText(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final void createCloseQty(Function1<? super DialogCloseQty, Unit> init) {
		DialogCloseQty dialog = new DialogCloseQty(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final void createListSelect(Function1<? super DialogListSelect, Unit> init) {
		DialogListSelect dialog = new DialogListSelect(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final <T> void createChoiceItem(Function1<? super DialogChoiceItem<T>, Unit> init) {
		DialogChoiceItem<T> dialog = new DialogChoiceItem<>(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final <T> void createMultipleChoiceItem(Function1<? super DialogMultipleChoice<T>, Unit> init) {
		DialogMultipleChoice<T> dialog = new DialogMultipleChoice<>(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final void createIconSelect(Function1<? super DialogIconSelect, Unit> init) {
		DialogIconSelect dialog = new DialogIconSelect(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final void createBrokerMessage(Function1<? super DialogBrokerMessage, Unit> init) {
		new DialogBrokerMessage(init).showDialog(mContext);
	}

	public final void createColorPicker(Function1<? super DialogPickColor, Unit> init) {
		DialogPickColor dialog = new DialogPickColor(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final void createChangeConnections(Function1<? super DialogChangeConnections, Unit> init) {
		DialogChangeConnections dialog = new DialogChangeConnections(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final void createCalendar(Function1<? super DialogCalendar, Unit> init) {
		new DialogCalendar(init).showDialog(mContext);
	}

	public final void createTime(Function1<? super DialogTime, Unit> init) {
		new DialogTime(init).showDialog(mContext);
	}

	public final void createBanner(Function1<? super DialogBanner, Unit> init) {
		DialogBanner dialog = new DialogBanner(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final void createConfirmationWithTimer(Function1<? super DialogConfirmationWithTimer, Unit> init) {
		new DialogConfirmationWithTimer(init).showDialog(mContext);
	}

	public final void createWatchlist(Function1<? super DialogWatchlist, Unit> init) {
		DialogWatchlist dialog = new DialogWatchlist(init);
		checkPrimaryDialog(dialog);
		dialog.showDialog(mContext);
	}

	public final void createAlertNotification(Function1<? super DialogAlertNotification, Unit> init) {
		new DialogAlertNotification(init).showDialog(mContext);
	}

	public final void createBiometricPassword(Function1<? super DialogBiometricPassword, Unit> init) {
		new DialogBiometricPassword(init).showDialog(mContext);
	}

	/** The trading tools' form: DialogManager.Companion.post(action) shows the action's message. */
	public static final DialogManager Companion = INSTANCE;

	public final void post(com.lorrerel.view.main.chart.proChart.renderers.tradingTools.ShowMessageAction action) {
		action.show();
	}
}
