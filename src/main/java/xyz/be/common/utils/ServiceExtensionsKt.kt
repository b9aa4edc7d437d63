/*
 * Checks whether a service of class T appears among running services by class name, and returns
 * false without an ActivityManager; since Android O this lists only the caller's own services.
 */
@file:JvmName("ServiceExtensionsKt")

package xyz.be.common.utils

import android.app.ActivityManager
import android.app.Service
import android.content.Context

@Suppress("DEPRECATION")
inline fun <reified T : Service> checkServiceRunning(context: Context): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
    return manager.getRunningServices(Integer.MAX_VALUE)
        .any { it.service.className == T::class.java.name }
}
