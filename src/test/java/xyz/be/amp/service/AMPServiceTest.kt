/*
 * Checks that AMPService, given a device name in Data.amp, connects to the device whose scan
 * result carries that name, even though the advertisement lists no service UUID. It also checks
 * that the service reports each state change by local broadcast. The test places one scan result
 * in the shadowed LE scanner and records the INTENT_STATE extra of every INTENT_AMP_EVENT
 * broadcast. It runs the main looper through the scan timeout, then drops the GATT link.
 */
package xyz.be.amp.service

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.shadows.ShadowLooper
import xyz.be.model.Data

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AMPServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // Data.amp is global state; clearing it keeps the chosen device from carrying into other
        // tests.
        Data.amp = null
    }

    @Test
    fun theDriversDeviceIsConnectedEvenWhenItAdvertisesNoService() {
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("0A:4D:50:00:00:01")
        shadowOf(device).setName("beamp_01")
        // Its advertisement holds only its name.
        val name = "beamp_01".toByteArray()
        // One AD structure: a length byte counting the type byte plus the name (9 for the 8-byte
        // name), then type 0x09, the complete local name, then the name itself.
        @Suppress("DEPRECATION")
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner).addScanResult(
            ScanResult(device, ScanRecord.parseFromBytes(byteArrayOf((name.size + 1).toByte(), 0x09) + name), -60, SystemClock.elapsedRealtimeNanos())
        )
        // Selects the device to connect to by its advertised name.
        Data.amp = "beamp_01"
        val states = mutableListOf<Int>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast without the state extra would be recorded as -1, so it would also
                // break the expected list.
                states += intent.getIntExtra(AMPService.INTENT_STATE, -1)
            }
        }, IntentFilter(AMPService.INTENT_AMP_EVENT))

        Robolectric.buildService(AMPService::class.java).create().startCommand(0, 1)
        // Runs main-looper work scheduled within the scan timeout, so everything the service posts
        // during the scan window has run before the link change.
        ShadowLooper.idleMainLooper(AMPService.SCAN_DEVICE_TIME_OUT, TimeUnit.MILLISECONDS)
        // A successful GATT status with the link down, which the service has to turn into a
        // DISCONNECTED broadcast.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
        ShadowLooper.idleMainLooper()

        // Exactly three states in this order: scanning, connecting after the name match, and
        // disconnected after the link drop.
        assertEquals(listOf(BleStatus.STATE_SCANNING, BleStatus.STATE_CONNECTING, BleStatus.STATE_DISCONNECTED).map { it.value }, states)
    }
}
