// Stand-in for androidx.security.crypto.MasterKeys (security-crypto): names the app's master key; the key itself is derived in EncryptedSharedPreferences.
package androidx.security.crypto;

public final class MasterKeys {
    public static final String AES256_GCM_SPEC = "AES256_GCM";
    private static final String MASTER_KEY_ALIAS = "_androidx_security_master_key_";

    private MasterKeys() {
    }

    public static String getOrCreate(String keyGenParameterSpec) {
        if (!AES256_GCM_SPEC.equals(keyGenParameterSpec)) throw new IllegalArgumentException("Unsupported key spec " + keyGenParameterSpec);
        return MASTER_KEY_ALIAS;
    }
}
