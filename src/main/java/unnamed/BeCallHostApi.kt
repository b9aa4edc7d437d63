/*
 * Connects Flutter's call-related messages to a Kotlin BeCallHostApi: setUp registers one message
 * channel per method, unpacks positional arguments, calls the api and replies with a list
 * envelope. A success reply is a one-element list holding the value; an error reply is a
 * three-element list of code, message and details. Passing a null api clears the handlers on all
 * eight channels.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import xyz.be.driver.flutter.FlutterError

internal fun wrapResult(result: Any?): List<Any?> = listOf(result)

/**
 * A FlutterError keeps only its message with null details; any other exception reports its class
 * name, its toString and its cause.
 */
internal fun wrapError(exception: Throwable): List<Any?> =
    if (exception is FlutterError) listOf("FlutterError", exception.message, null)
    else listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause)

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface BeCallHostApi {
    fun hasPermission(callback: (Result<Boolean>) -> Unit)
    fun requestPermission(callback: (Result<Boolean>) -> Unit)
    fun playSound(soundName: String, isLoop: Boolean, callback: (Result<String>) -> Unit)
    fun stopSound(soundName: String, callback: (Result<String>) -> Unit)
    fun stopAllSound(callback: (Result<String>) -> Unit)
    fun stopRingtone(callback: (Result<String>) -> Unit)
    fun showLocalNotification(notification: CallNotification, callback: (Result<Boolean>) -> Unit)
    fun isInForeground(): Boolean

    companion object {
        /** The codec used by BeCallHostApi. */
        val codec: MessageCodec<Any?> by lazy { CallNotificationCodec.instance }

        /** Sets up an instance of `BeCallHostApi` to handle messages through the `binaryMessenger`. */
        @Suppress("UNCHECKED_CAST")
        fun setUp(binaryMessenger: BinaryMessenger, api: BeCallHostApi?) {
            fun channel(name: String, handler: (List<Any?>?, BasicMessageChannel.Reply<Any?>) -> Unit) {
                // Each channel name is the method name after the dev.flutter.pigeon.BeCallHostApi.
                // prefix.
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.BeCallHostApi.$name", codec)
                channel.setMessageHandler(if (api == null) null else BasicMessageChannel.MessageHandler { message, reply ->
                    handler(message as List<Any?>?, reply)
                })
            }
            // Turns the api's Result callback into a reply: a failure becomes an error envelope,
            // anything else the value, which may be null.
            fun <T> replyWith(reply: BasicMessageChannel.Reply<Any?>): (Result<T>) -> Unit = { result ->
                val error = result.exceptionOrNull()
                reply.reply(if (error != null) wrapError(error) else wrapResult(result.getOrNull()))
            }
            channel("hasPermission") { _, reply -> api!!.hasPermission(replyWith(reply)) }
            channel("requestPermission") { _, reply -> api!!.requestPermission(replyWith(reply)) }
            // Arguments arrive as a list in declared order: sound name first, loop flag second.
            channel("playSound") { args, reply ->
                api!!.playSound(args!![0] as String, args[1] as Boolean, replyWith(reply))
            }
            channel("stopSound") { args, reply -> api!!.stopSound(args!![0] as String, replyWith(reply)) }
            channel("stopAllSound") { _, reply -> api!!.stopAllSound(replyWith(reply)) }
            channel("stopRingtone") { _, reply -> api!!.stopRingtone(replyWith(reply)) }
            channel("showLocalNotification") { args, reply ->
                api!!.showLocalNotification(args!![0] as CallNotification, replyWith(reply))
            }
            // The only method without a callback, so its value is wrapped here directly and a
            // thrown exception becomes an error reply.
            channel("isInForeground") { _, reply ->
                reply.reply(try {
                    wrapResult(api!!.isInForeground())
                } catch (exception: Throwable) {
                    wrapError(exception)
                })
            }
        }
    }
}
