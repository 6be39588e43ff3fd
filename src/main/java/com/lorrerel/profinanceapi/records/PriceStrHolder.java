package com.lorrerel.profinanceapi.records;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DoubleCompanionObject;
import kotlin.jvm.internal.Intrinsics;

@Metadata(a = {1, 1, 15}, b = "\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0006\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0013\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\u0002\u0010\u0005J\"\u0010\f\u001a\u00020\b2\u0006\u0010\r\u001a\u00020\u000e2\b\b\u0002\u0010\u000f\u001a\u00020\u00102\b\b\u0002\u0010\u0011\u001a\u00020\u0010R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R \u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\u0005\u00a8\u0006\u0012", c = {"Lcom/lorrerel/profinanceapi/models/records/PriceStrHolder;", "", "valueClosure", "Lkotlin/Function0;", "", "(Lkotlin/jvm/functions/Function0;)V", "prevStrValue", "strValue", "", "getValueClosure", "()Lkotlin/jvm/functions/Function0;", "setValueClosure", "toString", "symbol", "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;", "useVariableTickSize", "", "allowNegative", "ProfinanceApi_release"})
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
      Intrinsics.b(valueClosure, "valueClosure");
      this.valueClosure = valueClosure;
      this.prevValue = DoubleCompanionObject.a.d();
      this.strValue = "-";
   }

   public final String toString(SymbolInfo symbol, boolean useVariableTickSize, boolean allowNegative) {
      Intrinsics.b(symbol, "symbol");
      if (this.prevValue != ((Number)this.valueClosure.invoke()).doubleValue()) {
         this.prevValue = ((Number)this.valueClosure.invoke()).doubleValue();
         this.strValue = symbol.formatPrice(this.prevValue, useVariableTickSize, allowNegative);
      }

      return this.strValue;
   }
}
