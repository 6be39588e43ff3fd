/*
 * A shared, stateless () -> Unit that does nothing, for a cancel callback with no work to do.
 */
package com.lorrerel.view.customViews.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// The no-op default block.
final class NoOpCancelCallback implements Function0<Unit> {
   public static final NoOpCancelCallback INSTANCE = new NoOpCancelCallback();

   @Override
   public Unit invoke() {
      return Unit.INSTANCE;
   }
}
