/*
 * Builds one process-wide AppEnvironment from device data, fixed settings and build values passed
 * to init, and exposes it through companion getters. init must run before any getter, since each
 * reads the lateinit INSTANCE, and later init calls keep the first values. The device UUID is read
 * from encrypted preferences or derived once and stored, so it stays the same across launches.
 */
package xyz.be.common.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.nio.charset.Charset
import java.util.UUID
import xyz.be.share.BeEncryptSharedPreferences

/**
 * Build application environment from device, locale and configure application settings
 */
class AppEnvironment private constructor(
    // Device information
    val deviceUuid: String,
    val deviceName: String,
    val deviceType: String,
    val countryCode: String,
    val networkName: String,
    val operatorToken: String,
    val clientId: String,
    val loginType: Int,
    val locale: String,

    val osCodeName: String,
    val osCode: Int,

    // Application code
    val appFlavorName: String,
    val appVersionName: String,
    val appVersionCode: Int,
    val isProFlavor: Boolean
) {
    // API white list devices
    val whiteListDevices: MutableList<String> = mutableListOf(
        "XiaomiRedmi Note 9 Pro"
    )

    /**
     * Always false, so IS_WHITE_LIST returns false whatever whiteListDevices holds.
     */
    private val isWhiteList = false

    companion object {
        /**
         * Set once by init; reading it earlier throws UninitializedPropertyAccessException.
         */
        private lateinit var INSTANCE: AppEnvironment

        fun init(
            context: Context,
            osCodeName: String,
            osCode: Int,
            appFlavorName: String,
            appVersionName: String,
            appVersionCode: Int,
            isProFlavor: Boolean,
        ) {
            // A second init returns here, so arguments from later calls, such as a new version
            // name, are dropped.
            if (::INSTANCE.isInitialized) {
                return
            }
            // Setup new instance
            INSTANCE = AppEnvironment(
                deviceName = Build.MANUFACTURER + Build.MODEL,
                deviceUuid = let {
                    val prefs = BeEncryptSharedPreferences.create(context, "device_encrypt_pref")
                    // A missing key gives an empty string through orEmpty, which triggers
                    // generation below.
                    var uuidString = prefs.getString("device_id", null).orEmpty()
                    if (uuidString.isEmpty()) {
                        uuidString = try {
                            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                            // Fixed id reported by emulators, not unique per device
                            if ("9774d56d682e549c" == androidId) {
                                throw Exception("Emulator magic uuid")
                            }
                            // nameUUIDFromBytes makes a name-based UUID, so one ANDROID_ID always
                            // maps to the same UUID; a null ANDROID_ID fails here and falls to the
                            // random branch.
                            UUID.nameUUIDFromBytes(androidId.toByteArray(Charset.forName("utf8")))
                        } catch (e: Exception) {
                            // Reached on the emulator value or any error; this random UUID only
                            // stays stable because it is saved below.
                            UUID.randomUUID()
                        }.toString()
                        // Persisting here means the next process reads this value instead of
                        // deriving it again.
                        prefs.putString("device_id", uuidString)
                    }
                    uuidString
                },
                deviceType = "0",
                countryCode = "+84",
                networkName = try {
                    val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    telManager.simOperatorName
                } catch (e: Exception) {
                    // Any exception, such as a failed cast, is logged and replaced by unknown.
                    e.printStackTrace()
                    "unknown"
                },
                operatorToken = "YOUR_OPERATOR_TOKEN",
                clientId = "YOUR_CLIENT_ID",
                loginType = 1,
                locale = "vi",

                osCodeName = osCodeName,
                osCode = osCode,

                appFlavorName = appFlavorName,
                appVersionName = appVersionName,
                appVersionCode = appVersionCode,
                isProFlavor = isProFlavor
            )
        }

        /**
         * Each getter reads INSTANCE on every call, so all of them depend on init having run.
         */
        val OS_CODE_NAME get() = INSTANCE.osCodeName

        val OS_CODE get() = INSTANCE.osCode

        val APP_FLAVOR_NAME get() = INSTANCE.appFlavorName

        val IS_WHITE_LIST get() = INSTANCE.isWhiteList

        val IS_PRO_FLAVOR get() = INSTANCE.isProFlavor

        val APP_VERSION_NAME get() = INSTANCE.appVersionName

        val APP_VERSION_CODE get() = INSTANCE.appVersionCode

        val DEVICE_NAME get() = INSTANCE.deviceName

        val DEVICE_TYPE get() = INSTANCE.deviceType

        val DEVICE_UUID get() = INSTANCE.deviceUuid

        val COUNTRY_CODE get() = INSTANCE.countryCode

        val NETWORK_NAME get() = INSTANCE.networkName

        val OPERATOR_TOKEN get() = INSTANCE.operatorToken

        val CLIENT_ID get() = INSTANCE.clientId

        val LOGIN_TYPE get() = INSTANCE.loginType

        val LOCALE get() = INSTANCE.locale

        val WHITE_LIST_DEVICES get() = INSTANCE.whiteListDevices
    }

}
