/*
 * Reports the device brand and model, a name for the OS release and fixed app version values.
 */
package xyz.be.driver.util

import android.os.Build

object PlatformUtils {
    val deviceBrand: String get() = Build.BRAND
    val deviceModel: String get() = Build.MODEL
    val osVersionName: String
        get() {
            return try {
                // Picks a VERSION_CODES field by position, counting from SDK_INT. Any failure,
                // such as an index out of range, gives an empty string.
                Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT + 1].name
            } catch (e: Exception) {
                ""
            }
        }
    val appVersionName: String get() = "2.1.53"
    val appVersionCode: Int get() = 695
}
