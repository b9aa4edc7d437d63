/*
 * Recognizes a Xiaomi phone on MIUI by its manufacturer and a system property read through
 * reflection.
 */
package xyz.be.be_call

import android.annotation.SuppressLint
import android.os.Build

internal object DeviceDetectUtil {
    /**
     * A Xiaomi phone running MIUI, which sets the ro.miui.ui.version.name system property.
     */
    fun isXiaomiWithMiUi(): Boolean =
        Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) && getSystemProperty("ro.miui.ui.version.name").isNotEmpty()

    @SuppressLint("PrivateApi")
    private fun getSystemProperty(key: String): String = try {
        // Calls the hidden SystemProperties.get reflectively; a failed lookup or a non-string
        // result gives "", which is read as the property being unset.
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }
}
