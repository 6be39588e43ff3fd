package com.lorrerel.profinanceapi.utils;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in: ids of the requests this client sends, unique for the process. */
public final class IdGenerator {
   private static final AtomicInteger lastId = new AtomicInteger();

   public static final int nextId() {
      return lastId.incrementAndGet();
   }
}
