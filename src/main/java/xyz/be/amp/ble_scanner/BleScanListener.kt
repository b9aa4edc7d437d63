package xyz.be.amp.ble_scanner

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult

/**
 * What a BLE scan reports: each peripheral seen, the end of the scan, or its failure.
 */
interface BleScanListener {
    fun onPeripheralFound(device: BluetoothDevice, scanResult: ScanResult)
    fun scanCompleted()
    fun onFailure(e: Exception?)
}
