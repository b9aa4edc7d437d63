/*
 * Extension functions on Context check runtime permission state through
 * ContextCompat.checkSelfPermission, and extensions on Activity ask for permissions through
 * ActivityCompat.requestPermissions. Checks and requests branch on SDK level. A permission that
 * doesn't exist on an older release is counted as granted there, or is not requested.
 */
package xyz.be.common.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

const val CAMERA_PERMISSION_CODE = 1144
const val READ_CONTACTS_PERMISSION_CODE = 1145

/**
 * True when fine location is denied, or background location is denied on Q and later.
 */
val Context.shouldRequestLocationPermission
        get() = isLocationPermissionDenied()

fun Context.isCameraPermissionGranted() = permissionGranted(Manifest.permission.CAMERA)

/**
 * Before Q the background term is false, so fine location alone decides the result.
 */
fun Context.isLocationPermissionDenied(): Boolean {
  val fine = shouldRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
  val background =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                  shouldRequestPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
          else false

  return fine || background
}

/**
 * All three must be granted. Below Q the background term is fixed to true, so fine and coarse
 * alone decide.
 */
fun Context.isLocationPermissionGranted(): Boolean {
  val fine = permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
  val coarse = permissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
  val background =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                  permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
          else true

  return fine && coarse && background
}

fun Context.isMicroPhonePermissionGranted() = permissionGranted(Manifest.permission.RECORD_AUDIO)

/**
 * Notification permission exists only from TIRAMISU on, so earlier releases report true.
 */
fun Context.isPostNotificationGranted(): Boolean {
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    permissionGranted(Manifest.permission.POST_NOTIFICATIONS)
  } else true
}

fun Context.isReadContactPermissionGranted() = permissionGranted(Manifest.permission.READ_CONTACTS)

fun Context.permissionGranted(permission: String): Boolean {
  return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun Activity.requestCameraPermission() {
  requestPermission(CAMERA_PERMISSION_CODE, Manifest.permission.CAMERA)
}

/**
 * From R on, background location is requested on its own, and only once fine location is granted;
 * otherwise fine and coarse are requested together. On Q, fine and background go in one request.
 * All location requests use request code 0.
 */
fun Activity.requestLocationPermission() {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    if (permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
      requestPermission(0, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    } else {
      requestPermission(
              0,
              Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION
      )
    }
  } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    requestPermission(
            0,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )
  } else {
    requestPermission(0, Manifest.permission.ACCESS_FINE_LOCATION)
  }
}

/**
 * The vararg arrives as an Array<String> and is passed straight through; the outcome reaches the
 * activity's permission result callback under requestCode.
 */
fun Activity.requestPermission(requestCode: Int, vararg permission: String) {
  ActivityCompat.requestPermissions(this, permission, requestCode)
}

/**
 * Below TIRAMISU nothing is requested.
 */
fun Activity.requestPostNotificationPermission() {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    requestPermission(0, Manifest.permission.POST_NOTIFICATIONS)
  }
}

fun Activity.requestReadContactsPermission() {
  requestPermission(READ_CONTACTS_PERMISSION_CODE, Manifest.permission.READ_CONTACTS)
}

/**
 * checkSelfPermission returns either PERMISSION_GRANTED or PERMISSION_DENIED, so this is always
 * the opposite of permissionGranted.
 */
fun Context.shouldRequestPermission(permission: String): Boolean {
  return ContextCompat.checkSelfPermission(this, permission) ==
          PackageManager.PERMISSION_DENIED
}
