/*
 * Runs the call permission flow: microphone first, then, on Xiaomi MIUI only, the lock-screen
 * display op. request stores the caller's callback in permissionCallback. When the microphone is
 * missing it asks the system, and the answer comes back through onRequestPermissionsResult under
 * CALL_MICROPHONE_PERMISSION_REQUEST_CODE. A granted microphone always ends in true, even when the
 * lock-screen op is still missing. A denied microphone leads to a dialog that offers the app
 * settings screen, and only its cancel button reports false. Each report clears the stored
 * callback, so one request gets at most one answer.
 */
package xyz.be.be_call

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class BeCallPermission {
    companion object {
        /**
         * The delegate's dialog is tried first. A native AlertDialog is built only when the
         * delegate returns false, so the two are never shown together.
         */
        private fun showConfirmDialog(
            context: Context,
            title: String,
            message: String,
            positiveText: String,
            positiveCallback: () -> Unit,
            negativeText: String,
            negativeCallback: () -> Unit
        ) {
            // Let the app's delegate show the dialog first; fall back to a native AlertDialog otherwise.
            val shownByFlutter = BeCall.instance.safeDelegate.showDialog(
                title = title,
                message = message,
                positiveButtonTitle = positiveText,
                positiveButtonCallback = positiveCallback,
                negativeButtonTitle = negativeText,
                negativeButtonCallback = negativeCallback
            )
            if (shownByFlutter) return

            val dialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText) { _, _ -> positiveCallback() }
                .setNegativeButton(negativeText) { _, _ -> negativeCallback() }
                .create()
            // A non-cancelable dialog cannot be dismissed with back or an outside tap, so the flow
            // waits on one of the two buttons.
            dialog.setCancelable(false)
            dialog.show()
        }

        /**
         * Read from BeCall.instance on every access, so each dialog uses the locale set at that
         * moment.
         */
        private val locale: BeCallLocale
            get() = BeCall.instance.locale

        /**
         * Used to send the request and to match the result in onRequestPermissionsResult; other
         * codes are not handled there.
         */
        const val CALL_MICROPHONE_PERMISSION_REQUEST_CODE: Int = 1001
    }

    interface PermissionCallback {
        fun onPermissionResult(granted: Boolean)
    }

    /**
     * Holds the pending request's caller until a result is delivered. A second request replaces
     * it, and the first caller then gets no answer.
     */
    private var permissionCallback: PermissionCallback? = null

    /**
     * Reports once and clears the callback, so later calls do nothing until a new request stores
     * one.
     */
    internal fun invokeCallback(granted: Boolean) {
        permissionCallback?.onPermissionResult(granted)
        permissionCallback = null
    }

    /**
     * Only reads the current microphone grant and answers at once. It shows no prompt, skips the
     * lock-screen check and leaves permissionCallback as it is.
     */
    fun check(activity: Activity, callback: PermissionCallback) {
        val micGranted = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        callback.onPermissionResult(micGranted)
    }

    fun request(activity: Activity, callback: PermissionCallback) {
        this.permissionCallback = callback

        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The microphone is already granted here, so both branches report true. The
            // lock-screen dialog only delays that report.
            if (hasLockScreenPermission(activity)) {
                permissionCallback?.onPermissionResult(true)
                permissionCallback = null
            } else {
                requestLockScreenPermission(activity) {
                    permissionCallback?.onPermissionResult(true)
                    permissionCallback = null
                }
            }
        } else {
            // No report is made yet. The stored callback waits for the system result routed to
            // onRequestPermissionsResult.
            requestMicPermission(activity)
        }
    }

    private fun requestMicPermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            CALL_MICROPHONE_PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Quyền "Hiển thị trên màn hình khoá" của Xiaomi MIUI, kiểm tra qua API ẩn `checkOpNoThrow` của AppOpsManager.
     * Thiết bị không phải Xiaomi MIUI luôn trả về true.
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun hasLockScreenPermission(context: Context): Boolean {
        if (!DeviceDetectUtil.isXiaomiWithMiUi()) return true

        return try {
            val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val method = AppOpsManager::class.java.getDeclaredMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            val uid = Binder.getCallingUid()
            // 10020: MIUI op for showing on the lock screen
            val result = method.invoke(ops, 10020, uid, context.packageName) as Int
            result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            // Any reflection failure counts as not granted, so a MIUI device whose op can't be
            // read goes on to the lock-screen dialog, subject to the request limit.
            false
        }
    }

    /**
     * Đã cấp quyền mic nhưng chưa có quyền hiển thị trên màn hình khoá.
     * Hiện dialog, khi user ấn OpenSettings -> mở màn hình quản lý quyền của MIUI.
     */
    private fun requestLockScreenPermission(context: Context, callback: () -> Unit) {
        
        // Giới hạn số lần hỏi quyền
        val prefs = context.getSharedPreferences("BeCallPermissionPreferences", Context.MODE_PRIVATE)
        // The count sits in private shared preferences, so the limit holds across app restarts.
        var requestCount = prefs.getInt("lock_screen_permission_request_count", 0)

        // For example, stored counts 0, 1 and 2 each show the dialog and raise the count. On the
        // fourth call the count is 3, and the callback runs with no dialog.
        if (requestCount >= 3) {
            // Đã hỏi 3 lần -> không hỏi nữa, tiếp tục luôn
            callback.invoke()
            return
        }

        // The count goes up and is saved before the dialog shows, so it counts even when the user
        // picks "later".
        requestCount++
        prefs.edit().putInt("lock_screen_permission_request_count", requestCount).apply()

        showConfirmDialog(
            context,
            locale.requestLockScreenPermissionTitle,
            locale.requestLockScreenPermissionContent,
            locale.openSettings,
            {
                // The callback runs before the settings screen opens. The caller therefore gets
                // its true result even when the intent can't be resolved or throws.
                callback.invoke()
                try {
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                        setClassName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity"
                        )
                        putExtra("extra_pkgname", context.packageName)
                    }
                    // When no activity handles this MIUI intent, nothing opens; the flow has
                    // already reported above.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                } catch (ex: Exception) {
                    Log.d("freecall", "openLockScreenPermissionSettings() called with: context = $context")
                }
            },
            locale.later,
            callback
        )
    }

    /**
     * Opens the system details page for this app, found through its package: URI.
     */
    internal fun openAppSettings(context: Context) {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }
    
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        when (requestCode) {
            CALL_MICROPHONE_PERMISSION_REQUEST_CODE -> {
                // An empty grantResults array counts as denied, the same as an explicit refusal.
                val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (granted) {
                    // Micro OK -> Xét tiếp quyền Màn khoá
                    if (hasLockScreenPermission(activity)) {
                        permissionCallback?.onPermissionResult(true)
                        permissionCallback = null
                    } else {
                        // Chưa cấp quyền Màn khoá -> hỏi user mở cài đặt
                        requestLockScreenPermission(activity) {
                            permissionCallback?.onPermissionResult(true)
                            permissionCallback = null
                        }
                    }
                } else {
                    // The open-settings choice only launches the settings page and leaves
                    // permissionCallback in place. The cancel choice reports false and clears it.
                    showConfirmDialog(
                        context = activity,
                        title = locale.permissionRequiredTitle,
                        message = locale.permissionRequiredMessage,
                        positiveText = locale.openSettings,
                        positiveCallback = { openAppSettings(activity) },
                        negativeText = locale.cancel,
                        negativeCallback = {
                            permissionCallback?.onPermissionResult(false)
                            permissionCallback = null
                        }
                    )
                }
                // Returning true claims this request code. The method returns false for any other
                // code, leaving those results to other listeners.
                return true
            }
        }
        return false
    }
}
