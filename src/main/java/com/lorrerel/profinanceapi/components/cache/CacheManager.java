package com.lorrerel.profinanceapi.components.cache;

import java.util.concurrent.ConcurrentHashMap;

/** The session's other caches; no caller stores into it, connect() clears it. */
public final class CacheManager {
    private final ConcurrentHashMap<String, Object> caches = new ConcurrentHashMap<>();

    public final void clear() {
        this.caches.clear();
    }
}
