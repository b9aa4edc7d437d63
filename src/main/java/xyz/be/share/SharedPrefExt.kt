/*
 * Wraps SharedPreferences reads and writes so each key is stored under its encrypted name. Only
 * string values are encrypted as well; numbers and booleans are stored plain. A value is found
 * only when encrypting the read key gives the same name as encrypting the key it was written
 * under.
 */
package xyz.be.share

import android.content.SharedPreferences

/**
 * A non-null default also goes through decrypt, which returns it unchanged when it is not
 * ciphertext.
 */
internal fun SharedPreferences.getStringCore(key: String, default: String? = null) =
    getString(encrypt(key), default)?.let { decrypt(it) }

internal fun SharedPreferences.getIntCore(key: String, default: Int = 0) =
    getInt(encrypt(key), default)

internal fun SharedPreferences.getBooleanCore(key: String, default: Boolean = false) =
    getBoolean(encrypt(key), default)

internal fun SharedPreferences.getLongCore(key: String, default: Long = 0L) =
    getLong(encrypt(key), default)

internal fun SharedPreferences.getDoubleCore(key: String, default: Double = 0.0) =
    Double.fromBits(getLong(encrypt(key), default.toRawBits()))

internal fun SharedPreferences.putStringCore(key: String, value: String?) {
    // A null value is written as null, which removes the key; apply() saves in the background.
    edit()
        .putString(encrypt(key), value?.let { encrypt(it) })
        .apply()
}

internal fun SharedPreferences.putIntCore(key: String, value: Int) {
    edit()
        .putInt(encrypt(key), value)
        .apply()
}

internal fun SharedPreferences.putBooleanCore(key: String, value: Boolean) {
    edit()
        .putBoolean(encrypt(key), value)
        .apply()
}

internal fun SharedPreferences.putLongCore(key: String, value: Long) {
    edit()
        .putLong(encrypt(key), value)
        .apply()
}

// Doubles are stored as their raw long bits.
internal fun SharedPreferences.putDoubleCore(key: String, value: Double) {
    edit()
        .putLong(encrypt(key), value.toRawBits())
        .apply()
}

// Stores key and value as given, without encryption.
internal fun SharedPreferences.putStringDefault(key: String, value: String?) {
    edit()
        .putString(key, value)
        .apply()
}
