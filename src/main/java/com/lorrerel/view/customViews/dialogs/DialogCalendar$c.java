package com.lorrerel.view.customViews.dialogs;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The no-op default date listener.
final class DialogCalendar$c implements Function1<Date, Unit> {
   public static final DialogCalendar$c INSTANCE = new DialogCalendar$c();

   @Override
   public Unit invoke(Date date) {
      return Unit.INSTANCE;
   }
}
