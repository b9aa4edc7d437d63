/*
 * Context, Activity and View helpers for the soft keyboard, toasts, activity launches, app-wide
 * broadcasts and device checks such as network, mobile data, GPS, battery and mock-location apps.
 * The device checks ask the system service themselves and return false or a zero pair when it is
 * missing, instead of throwing. Many helpers come in pairs: a top-level function, and a receiver
 * form that delegates to it and carries its own JvmName.
 */
package xyz.be.common.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.io.File
import xyz.be.common.base.NotificationReceiver

fun hideSoftKeyboard(view: View) {
    // The safe cast means a missing input service leaves the call doing nothing.
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Both this receiver form and the top-level function would compile to hideSoftKeyboard(View) in
 * the same class, so JvmName gives this one a separate Java name.
 */
@JvmName("hideSoftKeyboardOf")
fun View.hideSoftKeyboard() = hideSoftKeyboard(this)

fun showSoftKeyboard(view: View) {
    // Focus comes first, because the input method shows the keyboard only for a focused view.
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun Context.hideKeyboard(view: View) = hideKeyboard(this, view)

/**
 * When nothing holds focus, the window's decor view is used instead, so its window token can still
 * close the keyboard.
 */
fun Activity.hideKeyboard() {
    (currentFocus ?: window?.decorView)?.let { hideKeyboard(this, it) }
}

fun showKeyboard(context: Context, view: View) {
    view.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun Context.showKeyboard(view: View) = showKeyboard(this, view)

/** Hides the keyboard when a view of this activity holds the focus. */
fun Activity.hideSoftKeyboardIfNeed() {
    currentFocus?.let { hideSoftKeyboard(it) }
}

fun showSoftKeyboardIfNeed(view: View) {
    // The only case skipped is a view that already has focus but is not focusable.
    if (!view.hasFocus() || view.isFocusable) showSoftKeyboard(view)
}

@JvmName("showSoftKeyboardIfNeedOf")
fun View.showSoftKeyboardIfNeed() = showSoftKeyboardIfNeed(this)

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Activity.openActivity(cls: Class<out Activity>, params: Bundle? = null) {
    // Extras are copied into the intent only when a bundle is given.
    startActivity(Intent(this, cls).apply { params?.let { putExtras(it) } })
}

fun Activity.openActivityForResult(cls: Class<out Activity>, requestCode: Int, params: Bundle? = null) {
    startActivityForResult(Intent(this, cls).apply { params?.let { putExtras(it) } }, requestCode)
}

/** The activity itself while it is neither finishing nor destroyed, else null. */
fun getRunningOrNull(activity: Activity?): Activity? =
    activity?.takeUnless { it.isFinishing || it.isDestroyed }

@JvmName("getRunningOrNullOf")
fun Activity.getRunningOrNull(): Activity? = getRunningOrNull(this)

fun Activity.exit() {
    // finishAffinity closes this activity and every activity below it in the task that shares its
    // affinity.
    finishAffinity()
}

fun Context.sendResetBroadcast() = NotificationReceiver.sendResetApp(this)

fun Context.sendKillBroadcast(isKill: Boolean) = NotificationReceiver.sendForceKillApp(this, isKill)

fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // No active network, or one with no capabilities, counts as offline. The check is that the
    // network claims internet capability, not that the internet has been confirmed reachable.
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun Context.isMobileDataEnable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    // Only the active network is read. A phone with mobile data on but connected over Wi-Fi
    // returns false.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
}

fun Context.isGPSEnable(): Boolean {
    val lm = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/** Battery level in percent and whether the device is charging. */
fun Context.getActualBatteryPerAndBatteryCharging(): Pair<Float, Boolean> {
    val bm = getSystemService(Context.BATTERY_SERVICE) as? BatteryManager ?: return Pair(0f, false)
    // The capacity property is the remaining charge as a whole percent, so 57 becomes 57.0f.
    return Pair(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toFloat(), bm.isCharging)
}

/** Installed apps other than this one that ask for the mock-location permission. */
fun Context.getListOfFakeLocationApps(): List<ApplicationInfo> {
    val pm = packageManager
    // Each installed app costs a second package lookup, for its requested permissions.
    return pm.getInstalledApplications(PackageManager.GET_META_DATA).filter { app ->
        val permissions = try {
            // A package that can no longer be found between the two lookups counts as requesting
            // no permissions.
            pm.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        // This app itself is left out, even if it asks for the permission.
        app.packageName != packageName && permissions?.contains("android.permission.ACCESS_MOCK_LOCATION") == true
    }
}

/** The local copy of the driver's face image. */
fun Context.getOutputImage(): File? {
    // Only the path is built; the file may not exist yet.
    val dir = filesDir ?: return null
    return File(dir, "face_image.jpg")
}
