package com.lorrerel.view.customViews.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// The no-op default block.
final class DialogCalendar$b implements Function0<Unit> {
   public static final DialogCalendar$b INSTANCE = new DialogCalendar$b();

   @Override
   public Unit invoke() {
      return Unit.INSTANCE;
   }
}
