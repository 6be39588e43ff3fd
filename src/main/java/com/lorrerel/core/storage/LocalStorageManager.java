package com.lorrerel.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.lorrerel.profinanceapi.localstorage.ILocalStorageManager;
import com.lorrerel.utils.NameEncoder;
import com.lorrerel.utils.extensions.PreferencesUtils;
import com.lorrerel.utils.side.PreferenceKey;

import java.io.File;
import java.net.URLEncoder;

import kotlin.Metadata;
import kotlin.text.Charsets;

@Metadata(mv = {1, 1, 15}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\t\n\u0002\u0010\u000b\n\u0002\b\u000f\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bJ\u0018\u0010\f\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\b\b\u0002\u0010\r\u001a\u00020\u000eJ#\u0010\u000f\u001a\u0002H\u0010\"\u0004\b\0\u0010\u00102\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u0012\u001a\u0002H\u0010H\u0016\u00a2\u0006\u0002\u0010\u0013J#\u0010\u0014\u001a\u0002H\u0010\"\u0004\b\0\u0010\u00102\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u0012\u001a\u0002H\u0010H\u0016\u00a2\u0006\u0002\u0010\u0013J#\u0010\u0015\u001a\u0002H\u0010\"\u0004\b\0\u0010\u00102\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u0012\u001a\u0002H\u0010H\u0016\u00a2\u0006\u0002\u0010\u0013J#\u0010\u0016\u001a\u0002H\u0010\"\u0004\b\0\u0010\u00102\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u0012\u001a\u0002H\u0010H\u0016\u00a2\u0006\u0002\u0010\u0013J\u0010\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0011\u001a\u00020\u000eH\u0016J\u0010\u0010\u0019\u001a\u00020\u00182\u0006\u0010\u0011\u001a\u00020\u000eH\u0016J\u0010\u0010\u001a\u001a\u00020\u00182\u0006\u0010\u0011\u001a\u00020\u000eH\u0016J\u0010\u0010\u001b\u001a\u00020\u00182\u0006\u0010\u0011\u001a\u00020\u000eH\u0016J\u0016\u0010\u001c\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\u000eJ#\u0010\u001d\u001a\u00020\t\"\u0004\b\0\u0010\u00102\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u001e\u001a\u0002H\u0010H\u0016\u00a2\u0006\u0002\u0010\u001fJ#\u0010 \u001a\u00020\t\"\u0004\b\0\u0010\u00102\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u001e\u001a\u0002H\u0010H\u0016\u00a2\u0006\u0002\u0010\u001fJ#\u0010!\u001a\u00020\t\"\u0004\b\0\u0010\u00102\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u001e\u001a\u0002H\u0010H\u0016\u00a2\u0006\u0002\u0010\u001fJ#\u0010\"\u001a\u00020\t\"\u0004\b\0\u0010\u00102\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u001e\u001a\u0002H\u0010H\u0016\u00a2\u0006\u0002\u0010\u001fJ\u000e\u0010#\u001a\u00020\t2\u0006\u0010\u0011\u001a\u00020\u000eJ\u000e\u0010$\u001a\u00020\t2\u0006\u0010\u0011\u001a\u00020\u000eJ\u000e\u0010%\u001a\u00020\t2\u0006\u0010\u0011\u001a\u00020\u000eJ\u000e\u0010&\u001a\u00020\t2\u0006\u0010\u0011\u001a\u00020\u000eR\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006'", d2 = {"Lcom/lorrerel/core/managers/localStorage/LocalStorageManager;", "Lcom/lorrerel/profinanceapi/managers/localStorage/ILocalStorageManager;", "()V", "mCommonEncryptedPreferences", "Landroid/content/SharedPreferences;", "mCommonPreferences", "mUserEncryptedPreferences", "mUserPreferences", "createCommonStorage", "", "context", "Landroid/content/Context;", "createUserStorage", "userName", "", "getEncryptFromCommon", "T", "key", "defaultValue", "(Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/Object;", "getEncryptFromUser", "getFromCommon", "getFromUser", "isExistInCommon", "", "isExistInEncryptedCommon", "isExistInEncryptedUser", "isExistInUser", "migratePrivateStorage", "putEncryptToCommon", "value", "(Ljava/lang/String;Ljava/lang/Object;)V", "putEncryptToUser", "putToCommon", "putToUser", "removeFromCommon", "removeFromCommonEncrypted", "removeFromUser", "removeFromUserEncrypted", "app_AcmeRelease"})
public final class LocalStorageManager implements ILocalStorageManager {
    private static SharedPreferences commonPreferences;
    private static SharedPreferences userPreferences;
    private static SharedPreferences commonEncryptedPreferences;
    private static SharedPreferences userEncryptedPreferences;
    public static final LocalStorageManager INSTANCE = new LocalStorageManager();

    private LocalStorageManager() {}

    public final void createCommonStorage(Context context) {
        try {
            MasterKey masterKey = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            commonPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            commonEncryptedPreferences = EncryptedSharedPreferences.create(context, "common_encrypted_shp", masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void createUserStorage(Context context, String userName) {
        try {
            String encodedName = URLEncoder.encode(NameEncoder.INSTANCE.encode(userName), Charsets.UTF_8.name());
            MasterKey masterKey = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            userPreferences = context.getSharedPreferences(encodedName, Context.MODE_PRIVATE);
            userEncryptedPreferences = EncryptedSharedPreferences.create(context, "encrypted_" + encodedName, masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public <T> void putToCommon(String key, T value) {
        SharedPreferences prefs = commonPreferences;
        if (prefs != null) {
            PreferencesUtils.putValue(prefs, key, value);
        }
    }

    @Override
    public boolean isExistInUser(String key) {
        SharedPreferences prefs = LocalStorageManager.userPreferences;
        return prefs != null ? prefs.contains(key) : false;
    }

    // Falls back to defaultValue when the storage isn't created or holds no value.
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getFromCommon(String key, T defaultValue) {
        SharedPreferences shp = commonPreferences;
        if (shp != null) {
            Object value = PreferencesUtils.getValue(shp, key, defaultValue);
            if (value != null) {
                return (T) value;
            }
        }
        return defaultValue;
    }

    // Moves preferences stored under the raw user name into the storage named after the encoded user name, once.
    public final void migratePrivateStorage(Context context, String userName) {
        try {
            if (getEncryptFromUser(PreferenceKey.IS_MIGRATE_STORAGE.getKey(), true).booleanValue() && new File("/data/data/" + context.getPackageName().toString() + "/shared_prefs/" + userName + ".xml").exists()) {
                String encodedName = URLEncoder.encode(NameEncoder.INSTANCE.encode(userName), Charsets.UTF_8.name());
                SharedPreferences oldPreferences = context.getSharedPreferences(userName, Context.MODE_PRIVATE);
                SharedPreferences newPreferences = context.getSharedPreferences(encodedName, Context.MODE_PRIVATE);
                PreferencesUtils.copyAll(oldPreferences, newPreferences);
                PreferencesUtils.clearAll(oldPreferences);
                putEncryptToUser(PreferenceKey.IS_MIGRATE_STORAGE.getKey(), false);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public boolean isExistInEncryptedUser(String key) {
        SharedPreferences prefs = LocalStorageManager.userEncryptedPreferences;
        return prefs != null ? prefs.contains(key) : false;
    }

    public final void removeFromUser(String key) {
        SharedPreferences prefs = LocalStorageManager.userPreferences;
        if (prefs != null) {
            PreferencesUtils.removeKey(prefs, key);
        }
    }

    @Override
    public <T> void putToUser(String key, T value) {
        SharedPreferences prefs = LocalStorageManager.userPreferences;
        if (prefs != null) {
            PreferencesUtils.putValue(prefs, key, value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getFromUser(String key, T defaultValue) {
        SharedPreferences shp = LocalStorageManager.userPreferences;
        if (shp != null) {
            Object value = PreferencesUtils.getValue(shp, key, defaultValue);
            if (value != null) {
                return (T) value;
            }
        }
        return defaultValue;
    }

    public final void removeFromCommon(String key) {
        SharedPreferences prefs = commonPreferences;
        if (prefs != null) {
            PreferencesUtils.removeKey(prefs, key);
        }
    }

    public final void removeFromCommonEncrypted(String key) {
        SharedPreferences prefs = LocalStorageManager.commonEncryptedPreferences;
        if (prefs != null) {
            PreferencesUtils.removeKey(prefs, key);
        }
    }

    @Override
    public <T> void putEncryptToUser(String key, T value) {
        SharedPreferences prefs = LocalStorageManager.userEncryptedPreferences;
        if (prefs != null) {
            PreferencesUtils.putValue(prefs, key, value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getEncryptFromUser(String key, T defaultValue) {
        SharedPreferences shp = LocalStorageManager.userEncryptedPreferences;
        if (shp != null) {
            Object value = PreferencesUtils.getValue(shp, key, defaultValue);
            if (value != null) {
                return (T) value;
            }
        }
        return defaultValue;
    }

    @Override
    public <T> void putEncryptToCommon(String key, T value) {
        SharedPreferences prefs = LocalStorageManager.commonEncryptedPreferences;
        if (prefs != null) {
            PreferencesUtils.putValue(prefs, key, value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getEncryptFromCommon(String key, T defaultValue) {
        SharedPreferences shp = LocalStorageManager.commonEncryptedPreferences;
        if (shp != null) {
            Object value = PreferencesUtils.getValue(shp, key, defaultValue);
            if (value != null) {
                return (T) value;
            }
        }
        return defaultValue;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
