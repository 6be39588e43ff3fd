/*
 * Reads and writes preferences through one plain preferences file. seal turns each name into the
 * same sealed string every time, which is how read, contains and the editor find the stored entry.
 * Values go through encode, are sealed with a random IV, and come back through open and decode.
 */
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for Jetpack Security's EncryptedSharedPreferences (androidx.security:security-crypto, which no registry
 * here serves): SharedPreferences kept in a plain preferences file with keys and values encrypted by AES-GCM under
 * the master key. Keys get an IV derived from the key name (HMAC), so the same name finds the same entry, as SIV does.
 */
public final class EncryptedSharedPreferences implements SharedPreferences {
    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private final SharedPreferences store;
    private final SecretKeySpec key;

    private EncryptedSharedPreferences(SharedPreferences store, SecretKeySpec key) {
        this.store = store;
        this.key = key;
    }

    public static SharedPreferences create(Context context, String fileName, MasterKey masterKey,
            PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme) {
        // Both scheme arguments are ignored here. The library builds separate keysets for names
        // and values and keeps them, wrapped by the master key, in the same file. This stub
        // encrypts every entry directly with the master key's bytes.
        return new EncryptedSharedPreferences(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), masterKey.key);
    }

    private byte[] crypt(int mode, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, key, new GCMParameterSpec(128, iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " a preference", e);
        }
    }

    private String seal(String text, boolean deterministic) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] iv = new byte[12];
        if (deterministic) {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(key);
                iv = Arrays.copyOf(mac.doFinal(data), 12);
            } catch (GeneralSecurityException e) {
                throw new SecurityException(e);
            }
        } else {
            new SecureRandom().nextBytes(iv);
        }
        byte[] sealed = crypt(Cipher.ENCRYPT_MODE, iv, data);
        byte[] out = Arrays.copyOf(iv, 12 + sealed.length);
        System.arraycopy(sealed, 0, out, 12, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    private String open(String sealed) {
        byte[] in = Base64.decode(sealed, Base64.NO_WRAP);
        return new String(crypt(Cipher.DECRYPT_MODE, Arrays.copyOf(in, 12), Arrays.copyOfRange(in, 12, in.length)), StandardCharsets.UTF_8);
    }

    // A value is kept as its type letter and its text: s string, S string set (one per line), i, l, f, b.
    private static String encode(Object value) {
        if (value instanceof Set) {
            StringBuilder text = new StringBuilder("S");
            for (Object item : (Set<?>) value) text.append(Base64.encodeToString(String.valueOf(item).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)).append('\n');
            return text.toString();
        }
        char type = value instanceof Integer ? 'i' : value instanceof Long ? 'l' : value instanceof Float ? 'f' : value instanceof Boolean ? 'b' : 's';
        return type + String.valueOf(value);
    }

    private static Object decode(String text) {
        String body = text.substring(1);
        switch (text.charAt(0)) {
            case 'S':
                Set<String> set = new HashSet<>();
                for (String item : body.split("\n")) if (!item.isEmpty()) set.add(new String(Base64.decode(item, Base64.NO_WRAP), StandardCharsets.UTF_8));
                return set;
            case 'i': return Integer.valueOf(body);
            case 'l': return Long.valueOf(body);
            case 'f': return Float.valueOf(body);
            case 'b': return Boolean.valueOf(body);
            default: return body;
        }
    }

    private Object read(String name) {
        String sealed = store.getString(seal(name, true), null);
        return sealed == null ? null : decode(open(sealed));
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            all.put(open(entry.getKey()), decode(open((String) entry.getValue())));
        }
        return all;
    }

    @Override
    public String getString(String name, String defValue) {
        Object value = read(name);
        return value != null ? (String) value : defValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String name, Set<String> defValues) {
        Object value = read(name);
        return value != null ? (Set<String>) value : defValues;
    }

    @Override
    public int getInt(String name, int defValue) {
        Object value = read(name);
        return value != null ? (Integer) value : defValue;
    }

    @Override
    public long getLong(String name, long defValue) {
        Object value = read(name);
        return value != null ? (Long) value : defValue;
    }

    @Override
    public float getFloat(String name, float defValue) {
        Object value = read(name);
        return value != null ? (Float) value : defValue;
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        Object value = read(name);
        return value != null ? (Boolean) value : defValue;
    }

    @Override
    public boolean contains(String name) {
        return store.contains(seal(name, true));
    }

    @Override
    public Editor edit() {
        final Editor editor = store.edit();
        return new Editor() {
            private Editor put(String name, Object value) {
                if (value == null) return remove(name);
                editor.putString(seal(name, true), seal(encode(value), false));
                return this;
            }

            @Override public Editor putString(String name, String value) { return put(name, value); }
            @Override public Editor putStringSet(String name, Set<String> values) { return put(name, values); }
            @Override public Editor putInt(String name, int value) { return put(name, value); }
            @Override public Editor putLong(String name, long value) { return put(name, value); }
            @Override public Editor putFloat(String name, float value) { return put(name, value); }
            @Override public Editor putBoolean(String name, boolean value) { return put(name, value); }
            @Override public Editor remove(String name) { editor.remove(seal(name, true)); return this; }
            @Override public Editor clear() { editor.clear(); return this; }
            @Override public boolean commit() { return editor.commit(); }
            @Override public void apply() { editor.apply(); }
        };
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // The listener is attached to the underlying file, so it is called with the sealed Base64
        // name. The library instead reports the plain preference name to its listeners.
        store.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        store.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
