package com.lorrerel.view.customViews.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.widget.DatePicker;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utradedelta.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public final class DialogCalendar implements IDialog {
    private Dialog dialog;
    private Function1<? super Date, Unit> onSelectDate = NoOpDateListener.INSTANCE;
    private Date nowDate;
    private Function0<Unit> onCancel = NoOpCancelCallback.INSTANCE;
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
                    Intrinsics.checkExpressionValueIsNotNull(savedTime, "this");
                    savedTime.setTime(now);
                }
            }
            Calendar pickDate = Calendar.getInstance();
            pickDate.set(Calendar.YEAR, year);
            pickDate.set(Calendar.MONTH, month);
            pickDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            pickDate.set(Calendar.HOUR_OF_DAY, savedTime != null ? savedTime.get(Calendar.HOUR_OF_DAY) : 0);
            pickDate.set(Calendar.MINUTE, savedTime != null ? savedTime.get(Calendar.MINUTE) : 0);
            pickDate.set(Calendar.SECOND, 0);
            pickDate.set(Calendar.MILLISECOND, 0);
            Function1<? super Date, Unit> listener = onSelectDate;
            Intrinsics.checkExpressionValueIsNotNull(pickDate, "pickDate");
            Date time = pickDate.getTime();
            Intrinsics.checkExpressionValueIsNotNull(time, "pickDate.time");
            listener.invoke(time);
        }
    };

    public final DialogCalendar dateSelectListener(Function1<? super Date, Unit> init) {
        Intrinsics.checkParameterIsNotNull(init, "init");
        DialogCalendar dialogCalendar = this;
        dialogCalendar.onSelectDate = init;
        return dialogCalendar;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkParameterIsNotNull(newConfig, "newConfig");
        IDialog.DefaultImpls.onConfigurationChanged(this, newConfig);
    }

    private DialogCalendar() {
    }

    public DialogCalendar(Function1<? super DialogCalendar, Unit> init) {
        this();
        Intrinsics.checkParameterIsNotNull(init, "init");
        init.invoke(this);
    }

    public final DialogCalendar setNowDate(Function1<? super IDialog, ? extends Date> init) {
        Intrinsics.checkParameterIsNotNull(init, "init");
        DialogCalendar dialogCalendar = this;
        dialogCalendar.nowDate = init.invoke(dialogCalendar);
        return dialogCalendar;
    }

    public final DialogCalendar setMaxDate(Function1<? super IDialog, ? extends Date> init) {
        Intrinsics.checkParameterIsNotNull(init, "init");
        DialogCalendar dialogCalendar = this;
        dialogCalendar.maxDate = init.invoke(dialogCalendar);
        return dialogCalendar;
    }

    public final DialogCalendar setMinDate(Function1<? super IDialog, ? extends Date> init) {
        Intrinsics.checkParameterIsNotNull(init, "init");
        DialogCalendar dialogCalendar = this;
        dialogCalendar.minDate = init.invoke(dialogCalendar);
        return dialogCalendar;
    }

    public final DialogCalendar setSaveTime(Function1<? super IDialog, Boolean> init) {
        Intrinsics.checkParameterIsNotNull(init, "init");
        DialogCalendar dialogCalendar = this;
        dialogCalendar.saveTime = init.invoke(dialogCalendar).booleanValue();
        return dialogCalendar;
    }

    public void showDialog(WeakReference<Context> weakContext) {
        Intrinsics.checkParameterIsNotNull(weakContext, "weakContext");
        Context context = weakContext.get();
        if (context != null) {
            Calendar instance = Calendar.getInstance();
            Date now = this.nowDate;
            if (now != null) {
                Intrinsics.checkExpressionValueIsNotNull(instance, "date");
                instance.setTime(now);
            } else {
                instance.add(Calendar.DATE, 1);
            }
            int year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH);
            int day = instance.get(Calendar.DAY_OF_MONTH);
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
