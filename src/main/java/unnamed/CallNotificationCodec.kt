/*
 * Extends Flutter's standard message codec so CallNotification values travel as a tagged list.
 * Writing emits a marker byte followed by the list form. Reading turns that list back through
 * CallNotification.fromList, and every other value goes to the base codec.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class CallNotificationCodec : StandardMessageCodec() {
    override fun writeValue(stream: ByteArrayOutputStream, value: Any): Unit = when (value) {
        is CallNotification -> stream.write(128).also { writeValue(stream, value.toList()) }
        else -> super.writeValue(stream, value)
    }

    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
        // A payload that is not a list yields null instead of throwing.
        CALL_NOTIFICATION_TAG -> (readValue(buffer) as? List<Any?>)?.let { CallNotification.fromList(it) }
        else -> super.readValueOfType(type, buffer)
    }

    companion object {
        val instance = CallNotificationCodec()
        /**
         * Must match the marker in writeValue: write(128) emits 0x80, which reads back as this
         * signed byte.
         */
        const val CALL_NOTIFICATION_TAG: Byte = -128
    }
}
