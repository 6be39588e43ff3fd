/*
 * Holds one instrument type as a feed message bean: a name, a super type id, an instrument count,
 * and a thread-safe map of localized names keyed by localization key. Reading the name resolves it
 * lazily against the current key from ServerApi. A present, non-empty map value is used; otherwise
 * it falls back to the default name given to the setter. The last key resolved is cached, so the
 * lookup reruns only when the key changes, and setting a new name clears that cache. While the map
 * is empty, the stored name is returned unchanged.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.records.LocalizationItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class InstrumentTypeBean extends AbstractFeedBean {

        private int instrumentCount;
        private ConcurrentHashMap<String, LocalizationItem> localizationMap;
        /**
         * Holds -1 until the setter is called.
         */
        private int superTypeId;
        private final int sortId;
        private String instrumentTypeName;
        /**
         * Keeps the name last passed to the setter, because fillLocalizedValues overwrites
         * instrumentTypeName with a localized value.
         */
        private String defaultTypeName;

        /**
         * This getter can also write instrumentTypeName and the cached key, so it is not a pure
         * read.
         */
        public final String getInstrumentTypeName() {
            this.fillLocalizedValues();
            return instrumentTypeName;
        }

        public final void setInstrumentTypeName(String instrumentTypeName) {
            Intrinsics.checkParameterIsNotNull(instrumentTypeName, "instrumentTypeName");
            this.instrumentTypeName = instrumentTypeName;
            this.defaultTypeName = instrumentTypeName;
            // Clearing the cached key makes the next getter call look the name up again. For
            // example, if "en" is cached and a new name is then set, "en" no longer equals null,
            // so the stale localized name is replaced.
            this.lastLocalizationKey = null;
        }

        /**
         * Entries added to this live map are picked up only after the key changes or the name is
         * set again, because until then the cached key skips the lookup.
         */
        public final ConcurrentHashMap<String, LocalizationItem> getLocalizationMap() {
            return this.localizationMap;
        }

        public final void setSuperTypeId(int value) {
            this.superTypeId = value;
        }

        public final int getSuperTypeId() {
            return this.superTypeId;
        }

        public final void setInstrumentCount(int value) {
            this.instrumentCount = value;
        }

        public final int getInstrumentCount() {
            return this.instrumentCount;
        }


        /**
         * Starts as null, so with a null current key areEqual matches and no lookup runs.
         */
        private String lastLocalizationKey;

        // Picks the localized type name for the current localization key, falling back to the default name.
        private void fillLocalizedValues() {
            if (!this.localizationMap.isEmpty()) {
                String localizationKey = ServerApi.Companion.getLocalizationKey();
                // The lookup runs only when the key differs from the last one seen.
                // A null key is never passed to
                // ConcurrentHashMap.get, which rejects null.
                if (!Intrinsics.areEqual(localizationKey, lastLocalizationKey)) {
                    String localizedName;
                    lookup:
                    {
                        if (localizationKey != null && this.localizationMap.get(localizationKey) != null) {
                            LocalizationItem item = this.localizationMap.get(localizationKey);
                            String value = item != null ? item.getValue() : null;
                            localizedName = value;
                            if (value != null) {
                                break lookup;
                            }
                        }
                        // Reached when the key is null, has no entry, or its entry value is null.
                        localizedName = "";
                    }

                    instrumentTypeName = localizedName;
                    CharSequence name = instrumentTypeName;
                    boolean empty = false;
                    // An empty result, whether from the map or from the fallback above, counts as
                    // missing. For example, an entry whose value is "" yields defaultTypeName.
                    if (name.length() == 0) {
                        empty = true;
                    }

                    if (empty) {
                        instrumentTypeName = defaultTypeName;
                    }

                    // The key is cached even when the default was used, so a key with no entry is
                    // not looked up again on each read.
                    this.lastLocalizationKey = localizationKey;
                }

            }
        }

        {
            setMessageType(31 /* 00011111 0b */);
            this.localizationMap = new ConcurrentHashMap<>();
            this.superTypeId = -1;
            this.sortId = -1;
            // Both names start as "" rather than null, and every later write is a non-null string,
            // so the getter never returns null.
            this.instrumentTypeName = "";
            this.defaultTypeName = "";
        }
}
