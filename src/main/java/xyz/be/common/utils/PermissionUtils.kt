/*
 * Checks and requests Android runtime permissions, adjusting each check to the device SDK level.
 * The Context extensions all reduce to checkSelfPermission through permissionGranted or
 * shouldRequestPermission. The Activity and Fragment extensions pass the permission array and a
 * request code to the platform through requestPermission. The outcome arrives later in the host's
 * result callback, matched by the codes at the bottom. On Android 11 and later, the Fragment
 * storage request opens a settings screen instead.
 */
package xyz.be.common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Targets the all-files-access settings for this package through a package: URI. If building that
 * intent throws, it falls back to the general all-files-access screen without package data.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun getIntentStoragePermission(context: Context): Intent {
    return try {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        intent.addCategory(Intent.CATEGORY_DEFAULT)

        val uri = String.format("package:%s", context.packageName)
        intent.data = Uri.parse(uri)
        intent
    } catch (e: Exception) {
        Intent().apply { action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION }
    }
}

/**
 * Same value as isLocationPermissionDenied: true when fine location, or background location on
 * Android 10 and later, is not granted.
 */
val Context.shouldRequestLocationPermission: Boolean
    get() = isLocationPermissionDenied

/**
 * Below Android 12 this reports true with no check; from 12 both connect and scan must be granted.
 */
val Context.isBluetoothPermissionGranted: Boolean
    get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            (permissionGranted(Manifest.permission.BLUETOOTH_CONNECT) &&
                    permissionGranted(Manifest.permission.BLUETOOTH_SCAN))
val Context.isCameraPermissionGranted get() = permissionGranted(Manifest.permission.CAMERA)

val Context.isLocationPermissionDenied
    get() = shouldRequestPermission(
        Manifest.permission.ACCESS_FINE_LOCATION
    ) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            shouldRequestPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION))

/**
 * Requires fine and coarse location, plus background location from Android 10 onward.
 */
val Context.isLocationPermissionGranted
    get() = permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
            permissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                    permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
val Context.isMicroPhonePermissionGranted get() = permissionGranted(Manifest.permission.RECORD_AUDIO)
val Context.isPostNotificationGranted: Boolean
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissionGranted(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        true
    }

/**
 * From Android 11 this reports true without checking anything; below that, both external storage
 * write and read must be granted.
 */
val Context.isStoragePermissionGranted: Boolean
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        true
    } else {
        permissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                permissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

fun Context.permissionGranted(permission: String) = ContextCompat.checkSelfPermission(
    this, permission
) == PackageManager.PERMISSION_GRANTED

/**
 * Does nothing below Android 12, matching isBluetoothPermissionGranted.
 */
fun Activity.requestBluetoothPermission() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

    this.requestPermission(
        BLUETOOTH_PERMISSION_CODE,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN
    )
}

fun Activity.requestCameraPermission() {
    this.requestPermission(CAMERA_PERMISSION_CODE, Manifest.permission.CAMERA)
}

/**
 * On Android 10, fine and background location are requested together. From 11, fine and coarse are
 * requested first, and background alone only once fine is granted, so a second call is needed to
 * reach it. Below 10, only fine is requested.
 */
fun Activity.requestLocationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        this.requestPermission(
            permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                )
            } else if (shouldRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            } else {
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            },
        )
    } else {
        this.requestPermission(permission = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }
}


/**
 * Callers that pass only a named array leave requestCode at 0, so their results come back with
 * code 0.
 */
fun Activity.requestPermission(requestCode: Int = 0, vararg permission: String) {
    ActivityCompat.requestPermissions(this, permission, requestCode)
}

fun Activity.requestPostNotificationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.requestPermission(permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS))
    }
}

fun Activity.requestStoragePermission() {
    this.requestPermission(STORAGE_PERMISSION_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

// returns true if the permission has not granted.
fun Context.shouldRequestPermission(permission: String) = ContextCompat.checkSelfPermission(
    this, permission
) == PackageManager.PERMISSION_DENIED

fun Fragment.requestPermission(requestCode: Int = 0, vararg permission: String) {
    requestPermissions(permission, requestCode)
}

/**
 * From Android 11, the result returns through onActivityResult with STORAGE_PERMISSION_CODE rather
 * than through the permission result callback.
 */
fun Fragment.requestStoragePermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val context = requireContext()
        startActivityForResult(getIntentStoragePermission(context), STORAGE_PERMISSION_CODE)
    } else {
        this.requestPermission(STORAGE_PERMISSION_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

/**
 * Request codes that tie a result callback back to the request that produced it.
 */
const val STORAGE_PERMISSION_CODE: Int = 1133
const val CAMERA_PERMISSION_CODE: Int = 1144
const val BLUETOOTH_PERMISSION_CODE = 1155
