package xyz.be.amp.provision

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException

import flametech.CmdConfig

import xyz.be.amp.provision.security.Security
import xyz.be.amp.provision.session.Session
import xyz.be.amp.provision.transport.ResponseListener
import xyz.be.amp.provision.transport.Transport
import xyz.be.amp.provision.utils.HexEncoder
import xyz.be.common.utils.Log

/**
 * Sends commands to a device and reads back the replies. Each command is built as a protobuf
 * MainMessage, encrypted with `security` and sent over `transport` to PROVISIONING_CONFIG_PATH.
 * Each reply is decrypted and parsed the same way. Both public entry points send nothing and call
 * no listener when the session is not established.
 */
class Provision1(val session: Session, val security: Security = session.getSecurity(), val transport: Transport = session.getTransport()) {


    /**
     * Receives the status and string payload parsed from a get-config reply. Inside this class it
     * is used only by setCommand's get branches, which copy both values into resStatus and
     * resData.
     */
    interface ProvisionDataListener {
        fun onData(status: CmdConfig.Status?, data: String, e: Exception?)
    }

    /**
     * Callbacks for setCommand and setFirmware. In setCommand, a reply whose status is not SUCCESS
     * calls onFail and then also calls onData or onComplete, because the two checks run one after
     * the other.
     */
    interface ProvisionActionListener {
        fun onData(data: String?)
        fun onFail(status: CmdConfig.Status?, e: Exception?)
        fun onKill(e: Exception?)
        fun onComplete(status: CmdConfig.Status?, e: Exception?)
    }


    companion object {


        @JvmField
        val TAG = "Flametech:" + Provision1::class.java.simpleName

        const val REQUEST_PROVISIONING_CODE = 103
        const val REQUEST_PERMISSIONS_CODE = 102


        const val CONFIG_PROOF_OF_POSSESSION_KEY = "proofOfPossession"
        const val CONFIG_TRANSPORT_KEY = "transport"
        const val CONFIG_SECURITY_KEY = "security"
        const val CONFIG_SECURITY_SECURITY0 = "security0"
        const val CONFIG_SECURITY_SECURITY1 = "security1"
        const val CONFIG_TRANSPORT_BLE = "ble"


        const val PROVISIONING_CONFIG_PATH = "prov-config"

        /**
         * resStatus and resData are shared by every instance, because they live in the companion
         * object. Each setCommand reply overwrites them, so overlapping commands on different
         * instances see each other's values.
         */
        var resStatus: CmdConfig.Status? = null

        const val keyValue = "123987"
        var resData: String? = null


        // CRC-16 over the first [count] bytes of [buffer], seeded with 0x1D0F
        private fun crc16(buffer: ByteArray, count: Int): Int {
            var current = 7439
            var i: Int
            for (index in 0 until count) {
                // Swaps the two bytes of the 16-bit running value, then XORs in the next byte read
                // as unsigned 0..255, so a Kotlin byte of -1 contributes 0xFF.
                i = ((current shl 8 or (current ushr 8)) and 0xFFFF) xor (buffer[index].toInt() and 0xFF)
                // Folds the high nibble of the low byte back into the low nibble.
                i = i xor ((i and 0xFF) shr 4)
                // Shifts the low byte into the top 12 bits and masks to 16 bits, so the XOR never
                // carries past bit 15.
                i = i xor (((i shl 8) shl 4) and 0xFFFF)
                current = i xor (((i and 0xFF) shl 4) shl 1)
            }
            // With count 0 the loop body never runs, so the seed 7439 is returned unchanged.
            return 0xFFFF and current
        }


    }

    /**
     * Parses an uppercase hex string into an Int, adding one digit per character. For example,
     * "1F" gives 1*16 + 15 = 31, and an empty string gives 0. Only 0-9 and A-F map to 0..15. Any
     * other character is converted as its code minus 'A' plus 10, without error. More than eight
     * digits overflow Int silently. A null argument throws NullPointerException at !!.
     */
    private fun convertString2Hex(numberHexString: String?): Int {
        var result = 0
        val chars: CharArray = numberHexString!!.toCharArray()
        val len: Int = chars.size
        for (i in 0 until len) {
            result = result * 16 + if (chars[i] in '0'..'9') (chars[i].code - '0'.code) else ((chars[i].code - 'A'.code) + 10)
        }
        return result
    }

    /**
     * cmd must be an exact CmdConfig.Command name, otherwise valueOf throws
     * IllegalArgumentException. data is parsed as hex, so "0A" becomes 10.
     */
    private fun createGenericCommandRequest(cmd: String, data: String): ByteArray {
        Log.e(TAG, "data : " + data)
        // SET_LOCK_DEVICE and SET_UNLOCK_DEVICE put the parsed number in the key field. Every
        // other command puts it in the value field.
        var keyValueData = if (CmdConfig.Command.valueOf(cmd) != CmdConfig.Command.SET_LOCK_DEVICE && CmdConfig.Command.valueOf(cmd) != CmdConfig.Command.SET_UNLOCK_DEVICE)
            CmdConfig.KeyValueData.newBuilder().setValue(convertString2Hex(data)).build()
        else
            CmdConfig.KeyValueData.newBuilder().setKey(convertString2Hex(data)).build()
        val genericReq = CmdConfig.GenericCommandRequest.newBuilder().setAsKeyvalue(keyValueData).build()
        // Every request built in this class carries the same fixed securityKey number next to the
        // command.
        val message = CmdConfig.MainMessage.newBuilder().setCmd(CmdConfig.Command.valueOf(cmd)).setSecurityKey(1194375).setGenericCommandRequest(genericReq).build()
        // If encrypt returns null, a single zero byte is sent in place of the request.
        return security.encrypt(message.toByteArray()) ?: byteArrayOf(0)
    }


    private fun createGetConfigRequest(cmd: String, data: String): ByteArray {
        // Unlike the other builders, the data string is passed to the device unchanged as the
        // config key, not parsed as hex.
        val genericReq = CmdConfig.GetConfigRequest.newBuilder().setConfigKey(data).build()
        val message = CmdConfig.MainMessage.newBuilder().setCmd(CmdConfig.Command.valueOf(cmd)).setSecurityKey(1194375).setGetConfigRequest(genericReq).build()
        return security.encrypt(message.toByteArray()) ?: byteArrayOf(0)
    }

    /**
     * Builds one firmware chunk from the first `count` bytes of `data`, its target address and a
     * CRC-16 of those same bytes. count must lie within data.size, or ByteString.copyFrom throws
     * IndexOutOfBoundsException.
     */
    private fun createSetFirmwareConfigRequest(addr: Int, data: ByteArray, count: Int): ByteArray {
        Log.e(TAG, "add: $addr crc " + crc16(data, count))
        var entityWrite = CmdConfig.BinaryData.newBuilder().setAddress(addr).setChecksum(crc16(data, count)).setData(ByteString.copyFrom(data, 0, count)).build()
        var message = CmdConfig.GenericCommandRequest.newBuilder().setAsBinary(entityWrite).build()
        val msg = CmdConfig.MainMessage.newBuilder().setCmd(CmdConfig.Command.WRITE_FIRMWARE).setSecurityKey(1194375).setGenericCommandRequest(message).build()
        return security.encrypt(msg.toByteArray()) ?: byteArrayOf(0)
    }


    /**
     * Begins with an empty LED request. SET_BITMAP matches neither branch below, so it is sent
     * with that empty request.
     */
    private fun createSetLEDRequest(cmd: String, data: String): ByteArray {
        var ledRequest = CmdConfig.SetLEDRequest.getDefaultInstance()
        if (CmdConfig.Command.valueOf(cmd) == CmdConfig.Command.SET_TEXT || CmdConfig.Command.valueOf(cmd) == CmdConfig.Command.SAVE_TEXT) {
            var textLine1 = CmdConfig.LedData.newBuilder().setType(CmdConfig.AnimationType.ANIM_NONE).setFont(0).setColor(0).setData(data).build()
            var textLine2 = CmdConfig.LedData.newBuilder().setType(CmdConfig.AnimationType.ANIM_SCROLL_LEFT).setFont(0).setColor(0).setData(data).build()
            ledRequest = CmdConfig.SetLEDRequest.newBuilder().setTextLine1(textLine1).setTextLine2(textLine2).build()
        }
        if (CmdConfig.Command.valueOf(cmd) == CmdConfig.Command.SET_RGB) {
            // For SET_RGB the data is a hex color, so "FF0000" becomes 16711680.
            var textLine1 = CmdConfig.LedData.newBuilder().setType(CmdConfig.AnimationType.ANIM_NONE).setColor(convertString2Hex(data)).build()
            ledRequest = CmdConfig.SetLEDRequest.newBuilder().setRgb(textLine1).build()
        }
        val message = CmdConfig.MainMessage.newBuilder().setCmd(CmdConfig.Command.valueOf(cmd)).setSecurityKey(1194375).setSetLEDRequest(ledRequest).build()
        return security.encrypt(message.toByteArray()) ?: byteArrayOf(0)
    }

    /**
     * Returns FAIL if decryption yields no bytes to parse successfully or if parsing throws.
     * Otherwise it returns the status of the generic command response.
     */
    private fun processGenericCommandResponse(responseData: ByteArray?): CmdConfig.Status {
        val plainData: ByteArray = security.decrypt(responseData) ?: byteArrayOf(0)
        var status = CmdConfig.Status.FAIL
        try {
            val mainMessage = CmdConfig.MainMessage.parseFrom(plainData)
            status = mainMessage.genericCommandResponse.status
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return status
    }

    /**
     * Calls dataListener synchronously, and only when parsing succeeds. On a parse error the
     * listener is never called, so the caller's preset values stay as they were.
     */
    private fun processGetConfigResponse(responseData: ByteArray?, dataListener: ProvisionDataListener) {
        val plainData: ByteArray = security.decrypt(responseData) ?: byteArrayOf(0)
        Log.e(TAG, "responseData " + HexEncoder.byteArrayToHexString(plainData))
        try {
            val mainMessage = CmdConfig.MainMessage.parseFrom(plainData)
            dataListener.onData(mainMessage.getConfigResponse.status, mainMessage.getConfigResponse.dataAsString, null)
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    /**
     * Same decrypt-and-parse path as processGenericCommandResponse, but reads the status from the
     * LED response.
     */
    private fun processSetLedConfigResponse(responseData: ByteArray?): CmdConfig.Status {
        val plainData: ByteArray = security.decrypt(responseData) ?: byteArrayOf(0)
        Log.e(TAG, "responseData " + HexEncoder.byteArrayToHexString(plainData))
        var status = CmdConfig.Status.FAIL
        try {
            val mainMessage = CmdConfig.MainMessage.parseFrom(plainData)
            status = mainMessage.setLEDResponse.status
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }

        return status;
    }

    /**
     * Routes cmd by name to one of three request builders. A name outside all three lists is sent
     * as a single zero byte, and its reply leaves resStatus at FAIL.
     */
    fun setCommand(cmd: String, data : String, actionListener: ProvisionActionListener?) {
        Log.d(TAG, "setCommand ");
        if(session.isEstablished())
        {
            val message: ByteArray
            when (cmd) {
                CmdConfig.Command.GET_DEVICE_ID.name, CmdConfig.Command.GET_SECURITY_KEY.name, CmdConfig.Command.GET_DRIVER_ID.name, CmdConfig.Command.GET_LOCK_KEY.name, CmdConfig.Command.GET_OBD.name -> message = createGetConfigRequest(cmd, data)
                CmdConfig.Command.SET_TEXT.name, CmdConfig.Command.SAVE_TEXT.name, CmdConfig.Command.SET_RGB.name, CmdConfig.Command.SET_BITMAP.name -> message = createSetLEDRequest(cmd, data)
                CmdConfig.Command.SET_TIME.name, CmdConfig.Command.SET_SECURITY_KEY.name, CmdConfig.Command.SET_LOCK_DEVICE.name, CmdConfig.Command.SET_UNLOCK_DEVICE.name, CmdConfig.Command.SET_DRIVER_ID.name, CmdConfig.Command.SET_LOCK_KEY.name -> message = createGenericCommandRequest(cmd, data)
                else -> {
                    message = byteArrayOf(0)
                }
            }

            Log.e(TAG, "message "+ message.size)
            // The same cmd is used to pick the reply parser, so request and reply are always
            // handled by the same group.
            transport.sendConfigData(Provision1.PROVISIONING_CONFIG_PATH, message, object : ResponseListener {
                    override fun onSuccess(returnData: ByteArray?) {
                        // Resets the shared result before each reply. This way a stale status or
                        // payload from an earlier command cannot leak into this one.
                        resStatus = CmdConfig.Status.FAIL
                        resData = null
                        if (returnData != null) {
                            when (cmd) {
                                CmdConfig.Command.GET_DEVICE_ID.name, CmdConfig.Command.GET_SECURITY_KEY.name, CmdConfig.Command.GET_DRIVER_ID.name, CmdConfig.Command.GET_LOCK_KEY.name, CmdConfig.Command.GET_OBD.name -> {
                                    // The listener runs before processGetConfigResponse returns,
                                    // so resStatus and resData are already set when the checks
                                    // below read them.
                                    processGetConfigResponse(returnData, object: ProvisionDataListener {
                                            override fun onData(status: CmdConfig.Status?, data: String, e: Exception?) {
                                                resStatus = status
                                                resData = data
                                                Log.e(TAG, "response: "+ data)
                                            }
                                        })

                                }
                                CmdConfig.Command.SET_TEXT.name, CmdConfig.Command.SAVE_TEXT.name, CmdConfig.Command.SET_RGB.name, CmdConfig.Command.SET_BITMAP.name -> {
                                    resStatus = processSetLedConfigResponse(returnData)
                                }
                                CmdConfig.Command.SET_TIME.name, CmdConfig.Command.SET_SECURITY_KEY.name, CmdConfig.Command.SET_LOCK_DEVICE.name, CmdConfig.Command.SET_UNLOCK_DEVICE.name, CmdConfig.Command.SET_DRIVER_ID.name, CmdConfig.Command.SET_LOCK_KEY.name -> {
                                    resStatus = processGenericCommandResponse(returnData)
                                }
                            }
                            // Any status other than SUCCESS triggers onFail, including the FAIL
                            // left when parsing fails or cmd matches no group.
                            if (resStatus != CmdConfig.Status.SUCCESS) {
                                actionListener?.onFail(resStatus, null)
                            }
                            // resData is still null for LED and generic commands, and null?.length
                            // == 0 is false, so those commands reach onData(null). Only a get
                            // command that returns an empty string calls onComplete.
                            if(resData?.length == 0){
                                actionListener?.onComplete(resStatus, null)
                            }
                            else {
                                actionListener?.onData(resData)
                            }
                        }
                        else {
                            // A null reply reports onFail with FAIL, the value set just above.
                            actionListener?.onFail(resStatus, null)
                        }
                    }

                    override fun onFailure(e: Exception) {
                        // Transport errors are reported as FAIL together with the exception.
                        actionListener?.onFail(CmdConfig.Status.FAIL, e)
                    }

                    override fun onKill(e: Exception) {
                        actionListener?.onKill(e)
                    }


                });
        }
    }

    /**
     * Sends one firmware chunk of len bytes written at address. onComplete fires only when the
     * device returns SUCCESS. Every other outcome, including a null reply, calls onFail or onKill.
     */
    fun setFirmware(address: Int, data: ByteArray, len: Int,  actionListener: ProvisionActionListener?) {
        if(session.isEstablished()){
            val message: ByteArray = createSetFirmwareConfigRequest(address, data, len)
            transport.sendConfigData(Provision1.PROVISIONING_CONFIG_PATH, message, object : ResponseListener {
                override fun onFailure(e: Exception) {
                    actionListener?.onFail(CmdConfig.Status.FAIL, e)
                }

                override fun onKill(e: Exception) {
                    actionListener?.onKill(e)
                }

                override fun onSuccess(returnData: ByteArray?) {
                    if (returnData != null) {
                        // The firmware reply is read as a generic command response, so a reply
                        // that fails to decrypt or parse counts as FAIL.
                        var res = processGenericCommandResponse(returnData)
                        if (res != CmdConfig.Status.SUCCESS) {
                            actionListener?.onFail(res, null)
                        }
                        else{
                            actionListener?.onComplete(res, null)
                        }

                    }
                    else{
                        actionListener?.onFail(CmdConfig.Status.FAIL, null)

                    }
                }


            })
        }
    }



}
