/*
 * Holds the SSE connection settings in an encrypted preferences store. Each property is loaded
 * once at construction, using a default when nothing is stored. Every assignment updates the
 * in-memory value and then writes it through to storage.
 */
package xyz.be.driver.app.sse

import android.content.Context
import xyz.be.share.BeEncryptSharedPreferences

class SseConfigProvider(context: Context) {
  private val encryptedPrefs = BeEncryptSharedPreferences.create(
    context,
    encrypt_pref_sse_config
  )
  /**
   * Defaults: 30 minutes read timeout, a 5 second retry interval and 5 attempts.
   */
  var readTimeoutMinutes: Long = encryptedPrefs.getLong("readTimeOutMinutes", 30)
    set(value) {
      field = value
      encryptedPrefs.putLong("readTimeOutMinutes", value)
    }

  var retryIntervalSeconds: Long = encryptedPrefs.getLong("retryIntervalSeconds", 5)
    set(value) {
      field = value
      encryptedPrefs.putLong("retryIntervalSeconds", value)
    }

  var retryMaxAttempt: Int = encryptedPrefs.getInt("retryMaxAttempt", 5)
    set(value) {
      field = value
      encryptedPrefs.putInt("retryMaxAttempt", value)
    }

  var fireballEnabled: Boolean = encryptedPrefs.getBoolean("fireballEnabled", false)
    set(value) {
      field = value
      encryptedPrefs.putBoolean("fireballEnabled", value)
    }

  /**
   * Stored under the key "firebaseUrl", which differs from the property name. Changing the key
   * would orphan saved values.
   */
  var fireballUrl: String = encryptedPrefs.getString("firebaseUrl", "") ?: ""
    set(value) {
      field = value
      encryptedPrefs.putString("firebaseUrl", value)
    }


}
