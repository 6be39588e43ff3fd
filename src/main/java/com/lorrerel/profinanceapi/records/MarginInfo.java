package com.lorrerel.profinanceapi.records;

import com.lorrerel.profinanceapi.pfix.group.MarginCoefficientGroup;
import java.util.ArrayList;
import java.util.List;

/** The margin coefficients that apply to one instrument key. */
public final class MarginInfo {
   private final List<MarginCoefficientGroup> coefficientGroups = new ArrayList<>();

   public final List<MarginCoefficientGroup> getCoefficientGroups() {
      return this.coefficientGroups;
   }
}
