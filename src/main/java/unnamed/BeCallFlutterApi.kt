package unnamed

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated class from Pigeon that represents Flutter messages that can be called from Kotlin. */
@Suppress("UNUSED_PARAMETER")
class BeCallFlutterApi(private val binaryMessenger: BinaryMessenger) {
    companion object {
        /** The codec used by BeCallFlutterApi. */
        val codec: MessageCodec<Any?> by lazy { CallNotificationCodec.instance }
    }
}
