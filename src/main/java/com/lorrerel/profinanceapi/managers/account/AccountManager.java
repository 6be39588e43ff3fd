/*
 * Holds one verification store whose last saved verification message can be read back from any
 * thread; each save replaces the one before.
 */
package com.lorrerel.profinanceapi.managers.account;

import com.lorrerel.profinanceapi.pfix.messages.PFixVerificationMessage;

/** The user's account data that outlives a connection: the last login verification. */
public final class AccountManager {
    private final VerificationStore verificationStore = new VerificationStore();

    public final VerificationStore getVerificationStore() {
        return this.verificationStore;
    }

    public static final class VerificationStore {
        /**
         * Volatile, so a message saved on one thread is seen by readers on others; it stays null
         * until the first save.
         */
        private volatile PFixVerificationMessage verification;

        public final void save(PFixVerificationMessage verification) {
            this.verification = verification;
        }

        public final PFixVerificationMessage get() {
            return this.verification;
        }
    }
}
