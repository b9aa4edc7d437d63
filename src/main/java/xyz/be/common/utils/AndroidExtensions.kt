/*
 * Holds two helpers: one reports whether any running task's top activity has the class name of T,
 * the other wraps a callback in a CallbackObserver for LiveData.
 */
package xyz.be.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.Observer
import unnamed.CallbackObserver

/**
 * Check activity is on the top of application stack
 */
inline fun <reified T : Activity> checkActivityRunning(context: Context): Boolean {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    // Requests up to Integer.MAX_VALUE tasks; a null or empty result, or no matching task, gives
    // false.
    val runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE)
    return if (!runningTasks.isNullOrEmpty()) {
        for (taskInfo in runningTasks) {
            val name = T::class.java.name
            if (name == taskInfo.topActivity?.className) {
                return true
            }
        }
        false
    } else {
        false
    }
}

/**
 * Create a safe observer with live data
 */
fun <T> createSafeObserver(onDataChanged: (T) -> Unit) : Observer<T> {
    return CallbackObserver(onDataChanged)
}
