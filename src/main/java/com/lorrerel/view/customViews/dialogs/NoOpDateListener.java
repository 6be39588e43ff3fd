/*
 * A shared, stateless (Date) -> Unit that ignores the date it receives, for a date callback with
 * nothing to do.
 */
package com.lorrerel.view.customViews.dialogs;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The no-op default date listener.
final class NoOpDateListener implements Function1<Date, Unit> {
   public static final NoOpDateListener INSTANCE = new NoOpDateListener();

   @Override
   public Unit invoke(Date date) {
      return Unit.INSTANCE;
   }
}
