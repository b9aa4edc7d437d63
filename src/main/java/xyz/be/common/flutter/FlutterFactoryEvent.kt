/*
 * Extends FlutterEvent with stopListening and with accessors for the initializer and the main
 * channel processor.
 */
package xyz.be.common.flutter

interface FlutterFactoryEvent : FlutterEvent {
    fun stopListening()
    fun getInitializer(): FlutterInitializer
    fun getMainProcessor(): MainFlutterChannelProcessor
}
