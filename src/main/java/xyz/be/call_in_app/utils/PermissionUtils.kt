/*
 * Provides `Context` extensions that check runtime permissions, with shortcuts for the microphone
 * permission and a check of whether audio is in call mode, plus `Activity` extensions that request
 * a permission. The check helpers compare `ContextCompat.checkSelfPermission` with a single result
 * constant. `shouldRequestRecordPermission` is true only on API 23 or later, where runtime
 * permissions exist, and only while recording is denied.
 */
package xyz.be.call_in_app.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

// ----------------------------CHECK-PERMISSION--------------------------------------

val Context.shouldRequestRecordPermission: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isRecordPermissionDenied

val Context.isRecordPermissionDenied: Boolean
    get() = shouldRequestPermission(Manifest.permission.RECORD_AUDIO)

val Context.isRecordPermissionGranted: Boolean
    get() = permissionGranted(Manifest.permission.RECORD_AUDIO)

/**
 * True exactly when the permission check returns `PERMISSION_DENIED`.
 */
fun Context.shouldRequestPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED
}

fun Context.permissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * If the audio service is not an `AudioManager`, `as?` yields null, and the comparison with
 * `MODE_IN_CALL` is false.
 */
fun Context.isModeInCall(): Boolean {
    return (getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.mode ==
            AudioManager.MODE_IN_CALL
}

// ----------------------------REQUEST-PERMISSION--------------------------------------

fun Activity.requestPermission(permission: String, requestCode: Int) {
    // Requests a single permission; the result arrives in the activity's permission callback under
    // the given request code.
    ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
}

/**
 * Uses request code 0, so the permission callback must look for code 0 to find the microphone
 * result.
 */
fun Activity.requestRecordPermission() {
    requestPermission(
        permission = Manifest.permission.RECORD_AUDIO,
        requestCode = 0
    )
}
