package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for Jetpack Security's MasterKey (androidx.security:security-crypto, which no registry here serves):
 * the app's AES-256 master key, made once and kept in the app's private storage (no Android Keystore on this host).
 */
public final class MasterKey {
    final SecretKeySpec key;

    MasterKey(SecretKeySpec key) {
        this.key = key;
    }

    public enum KeyScheme { AES256_GCM }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setKeyScheme(KeyScheme scheme) {
            return this;
        }

        public synchronized MasterKey build() {
            SharedPreferences store = context.getSharedPreferences("__androidx_security_crypto_master_key__", Context.MODE_PRIVATE);
            String encoded = store.getString("key", null);
            if (encoded == null) {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
                store.edit().putString("key", encoded).commit();
            }
            return new MasterKey(new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES"));
        }
    }
}
