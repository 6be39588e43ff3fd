package com.lorrerel.profinanceapi.models.enums;

public final class TradeMode {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The trade mode a session starts with. */
        public final int getDefault() {
            return 0;
        }
    }
}
