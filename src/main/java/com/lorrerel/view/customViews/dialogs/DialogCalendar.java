package com.lorrerel.view.customViews.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.widget.DatePicker;

import c.Metadata;
import c.Unit;

import c.g.a.Function0;
import c.g.a.Function1;
import c.g.b.Intrinsics;

import com.lorrerel.utradedelta.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

@Metadata(a = {1, 1, 15}, b = "\0N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B \b\u0016\u0012\u0017\u0010\u0002\u001a\u0013\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\u0002\b\u0005\u00a2\u0006\u0002\u0010\u0006B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0007J\b\u0010\u0018\u001a\u00020\u0004H\u0016J)\u0010\u0019\u001a\u00020\u00002!\u0010\u0002\u001a\u001d\u0012\u0013\u0012\u00110\r\u00a2\u0006\f\b\u0013\u0012\b\b\u0014\u0012\u0004\b\b(\u0015\u0012\u0004\u0012\u00020\u00040\u0003J!\u0010\f\u001a\u00020\u00002\u0019\u0010\u0002\u001a\u0015\u0012\u0004\u0012\u00020\u0001\u0012\u0006\u0012\u0004\u0018\u00010\r0\u0003\u00a2\u0006\u0002\b\u0005J!\u0010\u000e\u001a\u00020\u00002\u0019\u0010\u0002\u001a\u0015\u0012\u0004\u0012\u00020\u0001\u0012\u0006\u0012\u0004\u0018\u00010\r0\u0003\u00a2\u0006\u0002\b\u0005J!\u0010\u000f\u001a\u00020\u00002\u0019\u0010\u0002\u001a\u0015\u0012\u0004\u0012\u00020\u0001\u0012\u0006\u0012\u0004\u0018\u00010\r0\u0003\u00a2\u0006\u0002\b\u0005J\u0014\u0010\u0010\u001a\u00020\u00002\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0011J\u001f\u0010\u0016\u001a\u00020\u00002\u0017\u0010\u0002\u001a\u0013\u0012\u0004\u0012\u00020\u0001\u0012\u0004\u0012\u00020\u00170\u0003\u00a2\u0006\u0002\b\u0005J\u0018\u0010\u001a\u001a\u00020\u00042\u000e\u0010\u001b\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u001d0\u001cH\u0016R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000e\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00040\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R)\u0010\u0012\u001a\u001d\u0012\u0013\u0012\u00110\r\u00a2\u0006\f\b\u0013\u0012\b\b\u0014\u0012\u0004\b\b(\u0015\u0012\u0004\u0012\u00020\u00040\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001e", c = {"Lcom/lorrerel/view/customViews/dialogs/DialogCalendar;", "Lcom/lorrerel/view/customViews/dialogs/IDialog;", "init", "Lkotlin/Function1;", "", "Lkotlin/ExtensionFunctionType;", "(Lkotlin/jvm/functions/Function1;)V", "()V", "dialog", "Landroid/app/Dialog;", "mDialogListener", "Landroid/app/DatePickerDialog$OnDateSetListener;", "maxDate", "Ljava/util/Date;", "minDate", "nowDate", "onCancel", "Lkotlin/Function0;", "onSelectDate", "Lkotlin/ParameterName;", "name", "e", "saveTime", "", "closeDialog", "dateSelectListener", "showDialog", "weakContext", "Ljava/lang/ref/WeakReference;", "Landroid/content/Context;", "app_PartnerRelease"})
public final class DialogCalendar implements IDialog {
    private Dialog dialog;
    private Function1<? super Date, Unit> onSelectDate = DialogCalendar$c.INSTANCE;
    private Date nowDate;
    private Function0<Unit> onCancel = DialogCalendar$b.INSTANCE;
    private Date maxDate;
    private Date minDate;
    private boolean saveTime;
    // Builds the picked date; hour and minute come from nowDate when saveTime is set
    private final DatePickerDialog.OnDateSetListener mDialogListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            Calendar savedTime = null;
            Date date = nowDate;
            if (date != null && (saveTime ? date : null) != null) {
                savedTime = Calendar.getInstance();
                Date now = nowDate;
                if (now != null) {
                    Intrinsics.a(savedTime, "this");
                    savedTime.setTime(now);
                }
            }
            Calendar pickDate = Calendar.getInstance();
            pickDate.set(1, year);
            pickDate.set(2, month);
            pickDate.set(5, dayOfMonth);
            pickDate.set(11, savedTime != null ? savedTime.get(11) : 0);
            pickDate.set(12, savedTime != null ? savedTime.get(12) : 0);
            pickDate.set(13, 0);
            pickDate.set(14, 0);
            Function1<? super Date, Unit> listener = onSelectDate;
            Intrinsics.a(pickDate, "pickDate");
            Date time = pickDate.getTime();
            Intrinsics.a(time, "pickDate.time");
            listener.invoke(time);
        }
    };

    public final DialogCalendar dateSelectListener(Function1<? super Date, Unit> init) {
        Intrinsics.b(init, "init");
        DialogCalendar dialogCalendar = this;
        dialogCalendar.onSelectDate = init;
        return dialogCalendar;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.b(newConfig, "newConfig");
        IDialog.DefaultImpls.onConfigurationChanged(this, newConfig);
    }

    private DialogCalendar() {
    }

    public DialogCalendar(Function1<? super DialogCalendar, Unit> init) {
        this();
        Intrinsics.b(init, "init");
        init.invoke(this);
    }

    public final DialogCalendar setNowDate(Function1<? super IDialog, ? extends Date> init) {
        Intrinsics.b(init, "init");
        DialogCalendar dialogCalendar = this;
        dialogCalendar.nowDate = init.invoke(dialogCalendar);
        return dialogCalendar;
    }

    public final DialogCalendar setMaxDate(Function1<? super IDialog, ? extends Date> init) {
        Intrinsics.b(init, "init");
        DialogCalendar dialogCalendar = this;
        dialogCalendar.maxDate = init.invoke(dialogCalendar);
        return dialogCalendar;
    }

    public final DialogCalendar setMinDate(Function1<? super IDialog, ? extends Date> init) {
        Intrinsics.b(init, "init");
        DialogCalendar dialogCalendar = this;
        dialogCalendar.minDate = init.invoke(dialogCalendar);
        return dialogCalendar;
    }

    public final DialogCalendar setSaveTime(Function1<? super IDialog, Boolean> init) {
        Intrinsics.b(init, "init");
        DialogCalendar dialogCalendar = this;
        dialogCalendar.saveTime = init.invoke(dialogCalendar).booleanValue();
        return dialogCalendar;
    }

    public void showDialog(WeakReference<Context> weakContext) {
        Intrinsics.b(weakContext, "weakContext");
        Context context = weakContext.get();
        if (context != null) {
            Calendar instance = Calendar.getInstance();
            Date now = this.nowDate;
            if (now != null) {
                Intrinsics.a(instance, "date");
                instance.setTime(now);
            } else {
                instance.add(5, 1);
            }
            int year = instance.get(1);
            int month = instance.get(2);
            int day = instance.get(5);
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DateDialogTheme, this.mDialogListener, year, month, day);
            Date max = this.maxDate;
            if (max != null) {
                DatePicker datePicker = datePickerDialog.getDatePicker();
                if (datePicker != null) {
                    datePicker.setMaxDate(max.getTime());
                }
            }
            datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    onCancel.invoke();
                }
            });
            Date min = this.minDate;
            if (min != null) {
                DatePicker datePicker2 = datePickerDialog.getDatePicker();
                if (datePicker2 != null) {
                    datePicker2.setMinDate(min.getTime());
                }
            }
            datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    onCancel.invoke();
                }
            });
            this.dialog = datePickerDialog;
            Dialog current = this.dialog;
            if (current != null) {
                current.show();
            }
        }
    }

    @Override
    public void closeDialog() {
        Dialog current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
    }
}
