/*
 * Supplies environment values for the shared EnvironmentResolver contract, mostly as fixed
 * constants or direct reads of Build fields. The device id is the one value with state: it comes
 * from EnvironmentStore, which the constructor loads, and is created and written back on first
 * use. Network name and root status are probed at call time, and failures become a fallback answer
 * rather than an exception.
 */
package xyz.be.driver.platform

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import xyz.be.common.EnvironmentResolver
import xyz.be.common.concurrency.isMainThread
import xyz.be.driver.BuildConfig
import xyz.be.driver.store.EnvironmentStore

class BeEnvironmentResolver(
    private val appContext: Context,
    private val environmentStore: EnvironmentStore
) : EnvironmentResolver {
    /**
     * Loads the store before any solve call can read uniqueID from it.
     */
    init {
        environmentStore.load()
    }

    override fun solveAppVersionName(): String = "2.1.114"

    override fun solveAppVersionCode(): Int = 788

    override fun solveLocale(): String = "vi"

    override fun solveOsCode(): Int = Build.VERSION.SDK_INT

    override fun solveOsCodeName(): String = Build.VERSION.CODENAME

    override fun solveClientId(): String = "YOUR_CLIENT_ID"

    override fun solveOperatorToken(): String = "YOUR_OPERATOR_TOKEN"

    override fun solveCountryCode(): String = "+84"

    override fun solveAppFlavorName(): String = "prod"

    override fun solveIsProFlavor(): Boolean = BuildConfig.IS_PROD_FLAVOR

    override fun solveDeviceName(): String = "${Build.MANUFACTURER}${Build.MODEL}"

    override fun solveDeviceType(): String = "0"

    /**
     * If getting the service, casting it or reading the SIM operator name throws, the trace is
     * printed and the fixed "unknown" is returned.
     */
    override fun solveNetworkName(): String {
        try {
            val telephonyManager =
                appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.simOperatorName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return "unknown"
    }

    @SuppressLint("HardwareIds")
    override fun solveDeviceUuid(): String {
        // An empty stored value counts as no id, so a new one is created and saved, and later
        // calls return the saved id.
        val imiStore = environmentStore.uniqueID
        return if (imiStore.isNotEmpty()) {
            imiStore
        } else {
            // On the main thread a fresh UUID is generated and stored directly.
            if (isMainThread()) {
                UUID.randomUUID().toString().also { environmentStore.uniqueID = it }
            } else {
                // Off the main thread a new id is generated and persisted
                runBlocking {
                    UUID.randomUUID().toString().also { environmentStore.uniqueID = it }
                }
            }
        }
    }


    /**
     * Runs three checks in order and returns true on the first hit: test-keys in the build tags,
     * any listed su path existing, then a `which su` lookup exiting with code 0.
     */
    override fun solveRootAccess(): Boolean {
        // check "ro.build.tags"
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true
        }

        // check known root apps
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
        )
        for (path in paths) {
            if (File(path).exists()) return true
        }

        // check command `su`
        var process: Process? = null
        // Failing to start or wait on the process counts as not rooted, and finally destroys any
        // started process on every path.
        return try {
            process = ProcessBuilder("which", "su").start()
            process.waitFor()
            process.exitValue() == 0
        } catch (e: Exception) {
            false
        } finally {
            process?.destroy()
        }
    }

    override fun solveLoginType(): Int = 1
}
