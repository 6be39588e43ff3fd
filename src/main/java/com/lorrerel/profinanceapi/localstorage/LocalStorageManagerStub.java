/*
 * Satisfies ILocalStorageManager without storing anything, across the user, encrypted user, common
 * and encrypted common areas. Every put method discards its value, every get method returns the
 * default it was given, and every isExist method returns false. So after putToUser("k", 5),
 * getFromUser("k", 0) still returns 0. Each method checks only that key is not null and throws
 * otherwise; value and defaultValue are not checked, so a null default comes back as null.
 */
package com.lorrerel.profinanceapi.localstorage;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

public final class LocalStorageManagerStub
implements ILocalStorageManager {
    public void putToUser(String key, Object value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
    }

    public <T> T getFromUser(String key, T defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return defaultValue;
    }

    public boolean isExistInUser(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return false;
    }

    public void putEncryptToUser(String key, Object value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
    }

    public <T> T getEncryptFromUser(String key, T defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return defaultValue;
    }

    public boolean isExistInEncryptedUser(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return false;
    }

    public void putToCommon(String key, Object value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
    }

    public <T> T getFromCommon(String key, T defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return defaultValue;
    }

    public boolean isExistInCommon(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return false;
    }

    public void putEncryptToCommon(String key, Object value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
    }

    public <T> T getEncryptFromCommon(String key, T defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return defaultValue;
    }

    public boolean isExistInEncryptedCommon(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return false;
    }
}
