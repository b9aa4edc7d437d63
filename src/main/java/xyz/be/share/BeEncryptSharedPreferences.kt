/*
 * Stores typed key-value settings behind one interface with two backends: an
 * EncryptedSharedPreferences file under a master key from MasterKeys, and an ordinary private
 * SharedPreferences file. Callers get an instance from create, which tries the encrypted backend
 * first and falls back to the plain one if building it throws. Both backends keep a double as its
 * raw bits in the Long slot and rebuild it on read. Every put opens an editor, writes one value,
 * then commits synchronously or applies asynchronously as the commit flag says.
 */
package xyz.be.share

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

interface BeEncryptSharedPreferences {
    /**
     * Overrides cannot restate defaults, so these declared defaults apply to every call made
     * through the interface type.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    /**
     * Reads the Long slot and reinterprets its bits, so a key written by putLong comes back as a
     * different number; for example a stored 1L reads as 4.9E-324.
     */
    fun getDouble(key: String, defaultValue: Double = 0.0): Double
    fun getInt(key: String, defaultValue: Int = 0): Int
    fun getLong(key: String, defaultValue: Long = 0): Long
    fun getString(key: String, defaultValue: String? = null): String?
    fun putBoolean(key: String, value: Boolean, commit: Boolean = false)
    fun putDouble(key: String, value: Double, commit: Boolean = false)
    fun putInt(key: String, value: Int, commit: Boolean = false)
    fun putLong(key: String, value: Long, commit: Boolean = false)
    fun putString(key: String, value: String?, commit: Boolean = false)

    class EncryptedPreferences(context: Context, fileName: String) : BeEncryptSharedPreferences {
        // Built during construction, so a failure creating the master key or the file throws out
        // of the constructor, which create relies on to fall back. Key names use AES256_SIV, which
        // is deterministic, so the same name maps to the same stored entry.
        private val prefs: SharedPreferences = EncryptedSharedPreferences
            .create(
                fileName,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

        // Any exception from the encrypted store, such as a ClassCastException when the key holds
        // another type, yields defaultValue instead of reaching the caller; the other getters here
        // do the same.
        override fun getBoolean(key: String, defaultValue: Boolean): Boolean = try {
            prefs.getBoolean(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }

        override fun getDouble(key: String, defaultValue: Double): Double = try {
            // The default goes in as raw bits, so a missing key decodes back to exactly
            // defaultValue, e.g. 0.0 is passed as 0L and returned as 0.0.
            Double.fromBits(prefs.getLong(key, defaultValue.toRawBits()))
        } catch (e: Exception) {
            defaultValue
        }

        override fun getInt(key: String, defaultValue: Int): Int = try {
            prefs.getInt(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }

        override fun getLong(key: String, defaultValue: Long): Long = try {
            prefs.getLong(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }

        override fun getString(key: String, defaultValue: String?): String? = try {
            prefs.getString(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }

        override fun putBoolean(key: String, value: Boolean, commit: Boolean) {
            try {
                prefs.edit().run {
                    putBoolean(key, value)
                    if (commit) {
                        commit()
                    } else {
                        apply()
                    }
                }
            } catch (e: Exception) {
                // Write failures are only printed, so the caller gets no sign that the value was
                // not stored; every put in this class handles errors this way.
                e.printStackTrace()
            }
        }

        override fun putDouble(key: String, value: Double, commit: Boolean) {
            try {
                prefs.edit().run {
                    // Stored as raw bits to match getDouble; for example 1.0 is saved as the Long
                    // 4607182418800017408.
                    putLong(key, value.toRawBits())
                    if (commit) {
                        commit()
                    } else {
                        apply()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun putInt(key: String, value: Int, commit: Boolean) {
            try {
                prefs.edit().run {
                    putInt(key, value)
                    if (commit) {
                        commit()
                    } else {
                        apply()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun putLong(key: String, value: Long, commit: Boolean) {
            try {
                prefs.edit().run {
                    putLong(key, value)
                    if (commit) {
                        commit()
                    } else {
                        apply()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun putString(key: String, value: String?, commit: Boolean) {
            try {
                prefs.edit().run {
                    putString(key, value)
                    if (commit) {
                        commit()
                    } else {
                        apply()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike the encrypted variant, nothing here catches failures,
     * so a type mismatch on a key throws to the caller.
     */
    class PlainPreferences(context: Context, fileName: String) : BeEncryptSharedPreferences {
        /**
         * Uses the same fileName as the encrypted backend, but key names here are plain text, so
         * entries written in encrypted form are not found by their names.
         */
        private val prefs: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

        override fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

        override fun getDouble(key: String, defaultValue: Double): Double =
            Double.fromBits(prefs.getLong(key, defaultValue.toRawBits()))

        override fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

        override fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

        override fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

        override fun putBoolean(key: String, value: Boolean, commit: Boolean) {
            with(prefs.edit()) {
                putBoolean(key, value)
                if (commit) {
                    commit()
                } else {
                    apply()
                }
            }
        }

        override fun putDouble(key: String, value: Double, commit: Boolean) {
            with(prefs.edit()) {
                putLong(key, value.toRawBits())
                if (commit) {
                    commit()
                } else {
                    apply()
                }
            }
        }

        override fun putInt(key: String, value: Int, commit: Boolean) {
            with(prefs.edit()) {
                putInt(key, value)
                if (commit) {
                    commit()
                } else {
                    apply()
                }
            }
        }

        override fun putLong(key: String, value: Long, commit: Boolean) {
            with(prefs.edit()) {
                putLong(key, value)
                if (commit) {
                    commit()
                } else {
                    apply()
                }
            }
        }

        override fun putString(key: String, value: String?, commit: Boolean) {
            with(prefs.edit()) {
                putString(key, value)
                if (commit) {
                    commit()
                } else {
                    apply()
                }
            }
        }
    }

    companion object {
        /**
         * Any exception while building the encrypted backend returns the plain one instead, and
         * the returned type is the only sign of which backend was chosen.
         */
        fun create(context: Context, fileName: String): BeEncryptSharedPreferences =
            try {
                EncryptedPreferences(context, fileName)
            } catch (e: Exception) {
                PlainPreferences(context, fileName)
            }
    }
}
