/*
 * Context extensions that open system settings screens or start Google Maps navigation. Each call
 * catches the exception thrown when no activity can handle the intent, so a missing screen or app
 * only prints a stack trace.
 */
package xyz.be.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.google.android.gms.maps.model.LatLng

fun Context.openAppSetting() {
    try {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Targets this app's own details page by building a package: URI from packageName.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.openBatterySetting() {
    try {
        val intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.openDevelopmentSetting() {
    try {
        val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.openNavigationIntent(destination: LatLng, isCar: Boolean) {
    // A 0,0 destination is treated as unset, and no intent is sent.
    if (destination == LatLng(0.0, 0.0)) return
    // In the navigation URI, mode "d" requests driving directions and "l" requests two-wheeler
    // directions.
    val driveMode = if (isCar) "d" else "l"
    try {
        val uri =
            Uri.parse(
                "google.navigation:q=${destination.latitude},${destination.longitude}&" +
                        "mode=$driveMode"
            )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Restricting the intent to the Maps package makes it throw ActivityNotFoundException when
        // Maps is absent, rather than offering another app.
        intent.setPackage("com.google.android.apps.maps")
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}
