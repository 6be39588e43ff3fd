/*
 * Each call atomically increments one shared counter and returns the new value, starting at 1, so
 * two concurrent calls get different ids.
 */
package com.lorrerel.profinanceapi.utils;

import java.util.concurrent.atomic.AtomicInteger;

/** Request ids, unique within the process. */
public final class IdGenerator {
    private static final AtomicInteger lastId = new AtomicInteger();

    private IdGenerator() {
    }

    public static int nextId() {
        return lastId.incrementAndGet();
    }
}
