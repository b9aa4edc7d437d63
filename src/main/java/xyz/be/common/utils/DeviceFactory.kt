/*
 * Constructing an instance fills the shared Devices fields and Data version fields. The device
 * UUID is resolved once per process into the companion field, read from "device_file.xml" or
 * derived and then saved there. The country code is cached in the same file, and the remaining
 * fields are rewritten on every construction.
 */
package xyz.be.common.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID

import xyz.be.common.R
import xyz.be.model.Data

class DeviceFactory(val context: Context) {
    companion object {
        /**
         * Volatile lets the double-checked lock see a UUID written by another thread, and the
         * inner null check stops two threads from both generating one.
         */
        @Volatile
        private var deviceId: UUID? = null
    }


    init {
        if (deviceId == null) {
            synchronized(DeviceFactory::class.java) {
                if (deviceId == null) {
                    val sharedPreferences =
                        context.getSharedPreferences("device_file.xml", Context.MODE_PRIVATE)
                    val id = sharedPreferences?.getString("device_id", null)
                    // A stored ID wins so the UUID survives restarts; UUID.fromString throws on a
                    // malformed stored string.
                    if (id != null) {
                        deviceId = UUID.fromString(id)
                    } else {
                        val androidId = Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                        try {
                            // For this one fixed ANDROID_ID value the telephony device ID is used
                            // instead, or a random UUID when that is null.
                            if ("9774d56d682e549c" == androidId) {
                                val telephonyManager =
                                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                val id = telephonyManager.deviceId
                                deviceId = if (id != null) {
                                    UUID.nameUUIDFromBytes(id.toByteArray(charset("utf8")))
                                } else UUID.randomUUID()
                            } else {
                                // nameUUIDFromBytes is deterministic, so the same ANDROID_ID
                                // always yields the same UUID; a null ANDROID_ID throws at the !!.
                                deviceId = UUID.nameUUIDFromBytes(
                                    androidId!!.toByteArray(
                                        charset("utf8")
                                    )
                                )
                            }
                        } catch (e: UnsupportedEncodingException) {
                            throw RuntimeException(e)
                        }
                        sharedPreferences?.edit()?.putString("device_id", deviceId?.toString())
                            ?.apply()
                    }
                }
            }
        }

        //Gán deviceUuid
        Devices.deviceUuid = deviceId.toString()

        //Gán countryCode
        var countryCode = Devices.DEFAULT_COUNTRY_CODE
        // When isDefaultCountryCode is true, DEFAULT_COUNTRY_CODE is kept and neither the
        // preferences nor the SIM are read.
        if (!Devices.isDefaultCountryCode) {
            val sharedPreferences =
                context.getSharedPreferences("device_file.xml", Context.MODE_PRIVATE)
            val code = sharedPreferences?.getString("country_code", null)
            if (code != null) {
                countryCode = code
            } else {
                try {
                    val telManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val countryCodeValue = telManager.simCountryIso
                    val countryCodes = countryCodeValue.uppercase(Locale.getDefault())
                    val rl =
                        context.resources.getStringArray(R.array.CountryCodes)
                    // Each entry is "<dial code>,<ISO country code>"
                    var simCountryCode = ""
                    for (g in rl) {
                        val g = g.split(",").toTypedArray()
                        // Codes compare after trimming, the last matching entry wins, and a
                        // missing "+" is added, so an entry "1,US" with SIM ISO "us" gives "+1".
                        if (g[1].trim { it <= ' ' } == countryCodes.trim { it <= ' ' }) {
                            simCountryCode = g[0]
                            if (!simCountryCode.contains("+")) {
                                simCountryCode = "+$simCountryCode"
                            }
                        }
                    }
                    // Only a non-empty match is cached; with no match countryCode becomes an empty
                    // string, not the default.
                    if (simCountryCode.isNotEmpty() && sharedPreferences != null) {
                        sharedPreferences.edit()?.putString("country_code", simCountryCode)?.apply()
                    }
                    countryCode = simCountryCode
                } catch (e: Exception) {
                    System.out.print(e.stackTrace)
                }
            }
        }
        Devices.countryCode = countryCode

        // There is no separator between manufacturer and model.
        Devices.deviceName = Build.MANUFACTURER + Build.MODEL
        Devices.networkName = try {
            val telephonyManager: TelephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.simOperatorName
        } catch (e: Exception) {
            e.printStackTrace()
            "not found"
        }
        Data.appVersion = 546
        Data.osVersion = Build.VERSION.RELEASE

    }

}
