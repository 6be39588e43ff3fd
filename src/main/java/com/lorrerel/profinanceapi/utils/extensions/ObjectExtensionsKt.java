package com.lorrerel.profinanceapi.utils.extensions;

import java.math.BigDecimal;

/** Equality of two values that may be null; numbers compare by value. */
public final class ObjectExtensionsKt {
   public static final boolean isEqual(Object $receiver, Object other) {
      if ($receiver instanceof BigDecimal && other instanceof BigDecimal) {
         return ((BigDecimal)$receiver).compareTo((BigDecimal)other) == 0;
      }
      return $receiver == null ? other == null : $receiver.equals(other);
   }
}
