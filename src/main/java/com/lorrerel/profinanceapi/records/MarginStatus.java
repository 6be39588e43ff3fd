package com.lorrerel.profinanceapi.records;

import com.lorrerel.profinanceapi.models.instruments.InstrumentKey;
import java.util.concurrent.ConcurrentHashMap;

/** Margin state of an account, its margin info by instrument key. */
public final class MarginStatus {
   private final ConcurrentHashMap<InstrumentKey, MarginInfo> marginInfoMap = new ConcurrentHashMap<>();

   public final ConcurrentHashMap<InstrumentKey, MarginInfo> getMarginInfoMap() {
      return this.marginInfoMap;
   }
}
