/*
 * A shared Function0 that does nothing and returns Unit, usable as an empty default block.
 */
package com.lorrerel.utils.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// The no-op default block.
final class NoOpPhoneBlock implements Function0<Unit> {
   public static final NoOpPhoneBlock INSTANCE = new NoOpPhoneBlock();

   @Override
   public Unit invoke() {
      return Unit.INSTANCE;
   }
}
