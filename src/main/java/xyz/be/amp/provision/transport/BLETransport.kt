/*
 * Talks to the AMP device over one GATT connection. connect opens it; once connected, services are
 * discovered, and the user-description descriptor of each characteristic in the chosen service is
 * read in turn, building a map from path name to characteristic. When all are read, the listener
 * hears whether a config endpoint exists. A request is written to its path's characteristic; the
 * write callback reads the same characteristic back, and the value read goes to the one pending
 * ResponseListener.
 */
package xyz.be.amp.provision.transport

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import java.util.UUID

/**
 * The AMP device over BLE GATT. The device's service holds one characteristic per endpoint path,
 * named by its user-description descriptor; a request is written to the path's characteristic and
 * the answer read back from it.
 */
@SuppressLint("MissingPermission")
class BLETransport(
    private val context: Context,
    private val transportListener: BLETransportListener
) : Transport {

    interface BLETransportListener {
        fun onPeripheralConfigured(device: BluetoothDevice?)
        fun onPeripheralNotConfigured(device: BluetoothDevice?)
        fun onPeripheralDisconnected(e: Exception?)
        fun onFailure(e: Exception?)
    }

    /**
     * Set by connect and cleared by disconnect; send fails while it is null.
     */
    private var gatt: BluetoothGatt? = null
    private var serviceUuid: UUID? = null
    /**
     * Filled as descriptors are read; keys are descriptor values as UTF-8 text, such as
     * "prov-session".
     */
    private val characteristicsByPath = HashMap<String, BluetoothGattCharacteristic>()
    /**
     * Holds the descriptors still to read; they are read one at a time because a GATT connection
     * handles one operation at once.
     */
    private val descriptorsToRead = ArrayDeque<BluetoothGattDescriptor>()
    /**
     * Only one request is in flight; a new send replaces this listener.
     */
    private var pendingListener: ResponseListener? = null

    fun connect(device: BluetoothDevice, serviceUuid: UUID?) {
        this.serviceUuid = serviceUuid
        characteristicsByPath.clear()
        gatt = device.connectGatt(context, false, gattCallback)
    }

    fun disconnect() {
        gatt?.disconnect()
        gatt?.close()
        gatt = null
        characteristicsByPath.clear()
        // The waiting request ends with onKill, which Session reports as a failed handshake.
        pendingListener?.onKill(Exception("Disconnected"))
        pendingListener = null
    }

    override fun sendConfigData(path: String?, data: ByteArray?, listener: ResponseListener?) {
        send(path, data, listener)
    }

    override fun sendSessionData(data: ByteArray?, listener: ResponseListener?) {
        send(SESSION_PATH, data, listener)
    }

    @Suppress("DEPRECATION")
    private fun send(path: String?, data: ByteArray?, listener: ResponseListener?) {
        val gatt = gatt
        val characteristic = characteristicsByPath[path]
        // When the path is unknown or there is no connection, the call fails at once without
        // touching the device.
        if (gatt == null || characteristic == null) {
            listener?.onFailure(Exception("No endpoint $path on the device"))
            return
        }
        pendingListener = listener
        characteristic.value = data
        // writeCharacteristic returns false when the write cannot start, so the listener is
        // cleared and told at once.
        if (!gatt.writeCharacteristic(characteristic)) {
            pendingListener = null
            listener?.onFailure(Exception("Writing to $path failed"))
        }
    }

    @Suppress("DEPRECATION")
    private fun readNextDescriptor(gatt: BluetoothGatt) {
        val descriptor = descriptorsToRead.removeFirstOrNull()
        if (descriptor != null) {
            gatt.readDescriptor(descriptor)
        } else if (characteristicsByPath.containsKey(CONFIG_PATH)) {
            transportListener.onPeripheralConfigured(gatt.device)
        } else {
            transportListener.onPeripheralNotConfigured(gatt.device)
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Any status other than success reports a failure, whatever the new state.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                transportListener.onFailure(Exception("Connection failed: $status"))
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                transportListener.onPeripheralDisconnected(Exception("The device disconnected"))
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            val service = serviceUuid?.let { gatt.getService(it) }
            // A missing service UUID, a failed discovery or an absent service all count as not
            // configured, not as a failure.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                transportListener.onPeripheralNotConfigured(gatt.device)
                return
            }
            descriptorsToRead.clear()
            service.characteristics.mapNotNullTo(descriptorsToRead) { it.getDescriptor(USER_DESCRIPTION) }
            readNextDescriptor(gatt)
        }

        @Deprecated("Deprecated in Java")
        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            @Suppress("DEPRECATION")
            val name = descriptor.value
            if (status == BluetoothGatt.GATT_SUCCESS && name != null) {
                // A duplicate name overwrites the earlier characteristic; a failed read is
                // skipped, but the queue still advances.
                characteristicsByPath[String(name)] = descriptor.characteristic
            }
            readNextDescriptor(gatt)
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // After a good write, the answer is read back from the same characteristic; the
            // listener is cleared before it hears of a failure.
            if (status != BluetoothGatt.GATT_SUCCESS || !gatt.readCharacteristic(characteristic)) {
                pendingListener?.also { pendingListener = null }?.onFailure(Exception("Writing failed: $status"))
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val listener = pendingListener ?: return
            // Cleared before calling back because Session.init sends its next request from
            // onSuccess, which sets a new pending listener that clearing afterwards would wipe.
            pendingListener = null
            @Suppress("DEPRECATION")
            if (status == BluetoothGatt.GATT_SUCCESS) listener.onSuccess(characteristic.value)
            else listener.onFailure(Exception("Reading failed: $status"))
        }
    }

    companion object {
        private const val SESSION_PATH = "prov-session"
        private const val CONFIG_PATH = "prov-config"
        private val USER_DESCRIPTION: UUID = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb")
    }
}
