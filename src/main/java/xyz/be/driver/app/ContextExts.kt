package xyz.be.driver.app

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.app.Activity
import xyz.be.common.utils.Log

fun Context.safeStartActivity(intent: Intent) {
    if (this !is Activity) intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Log.w("safeStartActivity", e.message)
    }
}

/**
 * Opens a screen that is still left out of the build (README, "Left out of the build") by its class
 * name, with the one extra its own start() puts; once the screen compiles, its start() is called again.
 */
fun Context.startLeftOut(className: String, key: String? = null, value: Any? = null) = safeStartActivity(
    Intent().setClassName(this, className).apply {
        when (value) {
            is Int -> putExtra(key, value)
            is String -> putExtra(key, value)
        }
    }
)
