// Stand-in for the AMP device (the LED sign the driver's phone drives over BLE): its GATT service with the provisioning config endpoint, answering the CmdConfig requests the app writes there and keeping what it received.
package ampdevice

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import flametech.CmdConfig
import java.util.UUID

/** An AMP device named [name] (the name the backend registers to the driver), advertising [serviceUuid]. */
class AmpDevice(val name: String, val serviceUuid: UUID = UUID.nameUUIDFromBytes(name.toByteArray())) {

    /** What the device was told, oldest first: the text lines and colours it showed, the firmware chunks written to it. */
    val received: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(Endpoint(CONFIG_PATH)) }

    /** An endpoint characteristic, named by its user-description descriptor; a request written to it is answered in place, and the app reads the answer back. */
    private inner class Endpoint(path: String) : BluetoothGattCharacteristic(
        UUID.nameUUIDFromBytes(path.toByteArray()),
        PROPERTY_READ or PROPERTY_WRITE,
        PERMISSION_READ or PERMISSION_WRITE
    ) {
        init {
            addDescriptor(BluetoothGattDescriptor(USER_DESCRIPTION, BluetoothGattDescriptor.PERMISSION_READ).apply {
                @Suppress("DEPRECATION")
                value = path.toByteArray()
            })
        }

        @Deprecated("Deprecated in Java")
        override fun setValue(value: ByteArray?): Boolean {
            @Suppress("DEPRECATION")
            return super.setValue(value?.let { answer(it) })
        }
    }

    /** The device's answer to one CmdConfig request. */
    private fun answer(request: ByteArray): ByteArray {
        val message = CmdConfig.MainMessage.parseFrom(request)
        val reply = CmdConfig.MainMessage.newBuilder().setCmd(message.cmd)
        when (message.cmd) {
            CmdConfig.Command.SET_TEXT, CmdConfig.Command.SAVE_TEXT, CmdConfig.Command.SET_RGB, CmdConfig.Command.SET_BITMAP -> {
                val led = message.setLEDRequest
                received += if (message.cmd == CmdConfig.Command.SET_RGB) "SET_RGB %06X".format(led.rgb.color)
                else "${message.cmd} ${led.textLine1.data} | ${led.textLine2.data}"
                reply.setSetLEDResponse(CmdConfig.SetLEDResponse.newBuilder().setStatus(CmdConfig.Status.SUCCESS).build())
            }
            CmdConfig.Command.WRITE_FIRMWARE -> {
                val chunk = message.genericCommandRequest.asBinary
                received += "WRITE_FIRMWARE at ${chunk.address}: ${chunk.data.size()} bytes"
                reply.setGenericCommandResponse(CmdConfig.GenericCommandResponse.newBuilder().setStatus(CmdConfig.Status.SUCCESS).build())
            }
            else -> {
                received += "${message.cmd} ${message.genericCommandRequest.asKeyvalue.value}"
                reply.setGenericCommandResponse(CmdConfig.GenericCommandResponse.newBuilder().setStatus(CmdConfig.Status.SUCCESS).build())
            }
        }
        return reply.build().toByteArray()
    }

    companion object {
        const val CONFIG_PATH = "prov-config"
        val USER_DESCRIPTION: UUID = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb")
    }
}
