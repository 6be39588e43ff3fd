package com.lorrerel.profinanceapi.localstorage;

import c.Metadata;
import c.g.b.Intrinsics;

@Metadata(a = {1, 1, 15}, b = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J#\u0010\u0003\u001a\u0002H\u0004\"\u0004\b\0\u0010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u0002H\u0004H\u0016\u00a2\u0006\u0002\u0010\bJ#\u0010\t\u001a\u0002H\u0004\"\u0004\b\0\u0010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u0002H\u0004H\u0016\u00a2\u0006\u0002\u0010\bJ#\u0010\n\u001a\u0002H\u0004\"\u0004\b\0\u0010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u0002H\u0004H\u0016\u00a2\u0006\u0002\u0010\bJ#\u0010\u000b\u001a\u0002H\u0004\"\u0004\b\0\u0010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u0002H\u0004H\u0016\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\f\u001a\u00020\r2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u000e\u001a\u00020\r2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u000f\u001a\u00020\r2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u0010\u001a\u00020\r2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J#\u0010\u0011\u001a\u00020\u0012\"\u0004\b\0\u0010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0013\u001a\u0002H\u0004H\u0016\u00a2\u0006\u0002\u0010\u0014J#\u0010\u0015\u001a\u00020\u0012\"\u0004\b\0\u0010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0013\u001a\u0002H\u0004H\u0016\u00a2\u0006\u0002\u0010\u0014J#\u0010\u0016\u001a\u00020\u0012\"\u0004\b\0\u0010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0013\u001a\u0002H\u0004H\u0016\u00a2\u0006\u0002\u0010\u0014J#\u0010\u0017\u001a\u00020\u0012\"\u0004\b\0\u0010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0013\u001a\u0002H\u0004H\u0016\u00a2\u0006\u0002\u0010\u0014\u00a8\u0006\u0018", c = {"Lcom/lorrerel/profinanceapi/managers/localStorage/LocalStorageManagerStub;",
        "Lcom/lorrerel/profinanceapi/managers/localStorage/ILocalStorageManager;", "()V", "getEncryptFromCommon",
        "T", "key", "", "defaultValue", "(Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/Object;",
        "getEncryptFromUser", "getFromCommon", "getFromUser", "isExistInCommon", "", "isExistInEncryptedCommon",
        "isExistInEncryptedUser", "isExistInUser", "putEncryptToCommon", "", "value",
        "(Ljava/lang/String;Ljava/lang/Object;)V", "putEncryptToUser", "putToCommon", "putToUser",
        "ProfinanceApi_release"})
public final class LocalStorageManagerStub
implements ILocalStorageManager {
    public void putToUser(String key, Object value) {
        Intrinsics.b(key, "key");
    }

    public <T> T getFromUser(String key, T defaultValue) {
        Intrinsics.b(key, "key");
        return defaultValue;
    }

    public boolean isExistInUser(String key) {
        Intrinsics.b(key, "key");
        return false;
    }

    public void putEncryptToUser(String key, Object value) {
        Intrinsics.b(key, "key");
    }

    public <T> T getEncryptFromUser(String key, T defaultValue) {
        Intrinsics.b(key, "key");
        return defaultValue;
    }

    public boolean isExistInEncryptedUser(String key) {
        Intrinsics.b(key, "key");
        return false;
    }

    public void putToCommon(String key, Object value) {
        Intrinsics.b(key, "key");
    }

    public <T> T getFromCommon(String key, T defaultValue) {
        Intrinsics.b(key, "key");
        return defaultValue;
    }

    public boolean isExistInCommon(String key) {
        Intrinsics.b(key, "key");
        return false;
    }

    public void putEncryptToCommon(String key, Object value) {
        Intrinsics.b(key, "key");
    }

    public <T> T getEncryptFromCommon(String key, T defaultValue) {
        Intrinsics.b(key, "key");
        return defaultValue;
    }

    public boolean isExistInEncryptedCommon(String key) {
        Intrinsics.b(key, "key");
        return false;
    }
}
