/*
 * Starts an activity from any Context, adding FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, and passes the exception message to Log.w instead of throwing when no activity
 * matches.
 */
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
