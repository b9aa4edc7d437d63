package start

import ampdevice.AmpDevice
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.shadows.ShadowSettings

/** What a phone does beside showing screens: runs the services the app starts, answers its permission requests, and has a camera and Bluetooth LE with devices in range. */
class Phone(private val app: Application) {
    private val running = linkedMapOf<String, ServiceController<out Service>>()
    private val answered = mutableMapOf<Activity, ShadowActivity.PermissionsRequest>()
    private var startId = 0
    /** When a service last got a start command (ms). */
    var startedAt = 0L
        private set

    /** Each service the app started or stopped since the last call: created on its first start and given each start command; one that stops (or stops itself) is destroyed. The running ones are listed as running, as Android does. */
    fun runServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component?.className ?: continue
            val controller = running.getOrPut(name) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, ++startId)
            startedAt = System.currentTimeMillis()
            if (shadowOf(controller.get()).isStoppedBySelf) running.remove(name)?.destroy()
        }
        while (true) {
            val intent = shadowOf(app).nextStoppedService ?: break
            running.remove(intent.component?.className)?.destroy()
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(running.keys.map { name ->
            ActivityManager.RunningServiceInfo().apply { service = android.content.ComponentName(app.packageName, name) }
        })
    }

    /** Answers the last permission request of each screen as a user who taps Allow: the permissions are granted and the screen gets the result. */
    fun answerPermissions(screens: List<Activity>) {
        for (screen in screens) {
            val request = shadowOf(screen).lastRequestedPermission ?: continue
            if (answered[screen] === request) continue
            answered[screen] = request
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
    }

    /** The phone's settings screen the app sends the user to: on the one for drawing over other apps the user switches it on for the app, as they tap Allow on a permission request. */
    fun answerSettings(intent: Intent?) {
        if (intent?.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION) ShadowSettings.setCanDrawOverlays(true)
    }

    /** The phone has a camera, and Bluetooth and Bluetooth LE switched on; [device], when given, is in range: a scan finds it by its name and service, and it accepts a GATT connection. */
    fun hardware(device: AmpDevice?) {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        device ?: return
        val remote = adapter.getRemoteDevice("0A:4D:50:00:00:01")
        shadowOf(remote).setName(device.name)
        // The device offers its service to each connection and answers it a moment later, as over the air.
        shadowOf(remote).setGattConnectionInterceptor { gatt ->
            Shadow.extract<ShadowBluetoothGatt>(gatt).addDiscoverableService(device.service)
            Handler(Looper.getMainLooper()).post { gatt.connect() }
        }
        // Its advertisement: flags, its service's 128-bit UUID (little-endian) and its name.
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(device.serviceUuid.leastSignificantBits).putLong(device.serviceUuid.mostSignificantBits).array()
        val name = device.name.toByteArray()
        val advertisement = byteArrayOf(2, 0x01, 0x06, 17, 0x07) + uuid + byteArrayOf((name.size + 1).toByte(), 0x09) + name
        @Suppress("DEPRECATION")
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)
            .addScanResult(ScanResult(remote, ScanRecord.parseFromBytes(advertisement), -60, SystemClock.elapsedRealtimeNanos()))
    }
}

/** The start command's phone (and StartTest's): a common phone's screen, 360x780 dp, at mdpi so the PNGs stay small. */
const val PHONE = "w360dp-h780dp-mdpi"
