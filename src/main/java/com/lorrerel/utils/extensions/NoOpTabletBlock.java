/*
 * One shared instance of a Function0 that ignores the call and just returns Unit.
 */
package com.lorrerel.utils.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// The no-op default block.
final class NoOpTabletBlock implements Function0<Unit> {
   public static final NoOpTabletBlock INSTANCE = new NoOpTabletBlock();

   @Override
   public Unit invoke() {
      return Unit.INSTANCE;
   }
}
