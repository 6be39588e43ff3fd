/*
 * A shared, stateless () -> Unit that does nothing, callable from Kotlin or Java as an empty
 * callback.
 */
package com.lorrerel.view.customViews.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// The no-op default block.
final class DefaultOkCallback implements Function0<Unit> {
   public static final DefaultOkCallback INSTANCE = new DefaultOkCallback();

   @Override
   public Unit invoke() {
      return Unit.INSTANCE;
   }
}
