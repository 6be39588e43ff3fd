package com.lorrerel.profinanceapi.records;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DoubleCompanionObject;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import kotlin.jvm.internal.Intrinsics;

public final class PriceStrHolder {
   private double prevValue;
   private String strValue;
   private Function0<Double> valueClosure;

   // Fills in the default arguments flagged in the mask.
   public static String toString$default(PriceStrHolder holder, SymbolInfo symbol, boolean useVariableTickSize, boolean allowNegative, int mask, Object marker) {
      if ((mask & 2) != 0) {
         useVariableTickSize = true;
      }

      if ((mask & 4) != 0) {
         allowNegative = true;
      }

      return holder.toString(symbol, useVariableTickSize, allowNegative);
   }

   public PriceStrHolder(Function0<Double> valueClosure) {
      Intrinsics.checkParameterIsNotNull(valueClosure, "valueClosure");
      this.valueClosure = valueClosure;
      this.prevValue = DoubleCompanionObject.INSTANCE.getNaN();
      this.strValue = "-";
   }

   public final String toString(SymbolInfo symbol, boolean useVariableTickSize, boolean allowNegative) {
      Intrinsics.checkParameterIsNotNull(symbol, "symbol");
      if (this.prevValue != ((Number)this.valueClosure.invoke()).doubleValue()) {
         this.prevValue = ((Number)this.valueClosure.invoke()).doubleValue();
         this.strValue = symbol.formatPrice(this.prevValue, useVariableTickSize, allowNegative);
      }

      return this.strValue;
   }
}
