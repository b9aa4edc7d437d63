package xyz.be.amp.provision.utils

/**
 * Bytes as upper-case hex for the logs: two digits a byte, "" for null.
 */
object HexEncoder {
    @JvmStatic
    fun byteArrayToHexString(bytes: ByteArray?): String =
        bytes?.joinToString("") { String.format("%02X", it.toInt() and 0xFF) } ?: ""
}
