package xyz.be.common.emulator_detector

import android.os.Build

/**
 * Reads the build properties a device reports: the stock emulators (generic/sdk builds, goldfish
 * and ranchu hardware) and Genymotion name themselves there.
 */
object BasicEmulatorDetector {

    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for")
            || Build.MANUFACTURER.contains("Genymotion")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || Build.PRODUCT.contains("sdk")
            || Build.HARDWARE == "goldfish"
            || Build.HARDWARE == "ranchu"
}
