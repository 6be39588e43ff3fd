package com.lorrerel.utils.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// The no-op default block.
final class CommonKt$isPhone$1 implements Function0<Unit> {
   public static final CommonKt$isPhone$1 INSTANCE = new CommonKt$isPhone$1();

   @Override
   public Unit invoke() {
      return Unit.INSTANCE;
   }
}
