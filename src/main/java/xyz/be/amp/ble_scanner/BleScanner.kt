/*
 * Runs one timed BLE scan on the main looper. startScan fetches the LE scanner, starts it and
 * posts finishScan after the scan time. Results reach the listener as they arrive, and a failure
 * cancels the timer.
 */
package xyz.be.amp.ble_scanner

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Scans for BLE peripherals for [scanTimeMillis], reporting each one found, then the end of the
 * scan.
 */
@SuppressLint("MissingPermission")
class BleScanner(
    private val context: Context,
    private val scanTimeMillis: Long,
    private val listener: BleScanListener
) {
    private val handler = Handler(Looper.getMainLooper())
    private var scanning = false

    /**
     * Looked up on every access; null when there is no Bluetooth manager, no adapter, or the
     * adapter is off.
     */
    private val scanner
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)
            ?.adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner

    private val callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            listener.onPeripheralFound(result.device, result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { listener.onPeripheralFound(it.device, it) }
        }

        // Clearing the handler drops the posted finishScan, so a failed scan does not also report
        // completion.
        override fun onScanFailed(errorCode: Int) {
            scanning = false
            handler.removeCallbacksAndMessages(null)
            listener.onFailure(Exception("BLE scan failed: $errorCode"))
        }
    }

    fun isScanning(): Boolean = scanning

    fun startScan() {
        val scanner = scanner ?: return listener.onFailure(Exception("Bluetooth is off"))
        scanning = true
        scanner.startScan(callback)
        // With scanTimeMillis 10000, finishScan runs about ten seconds after startScan.
        handler.postDelayed({ finishScan() }, scanTimeMillis)
    }

    private fun finishScan() {
        // A second timer, left by calling startScan again, returns here instead of reporting
        // completion twice.
        if (!scanning) return
        scanning = false
        scanner?.stopScan(callback)
        listener.scanCompleted()
    }
}
