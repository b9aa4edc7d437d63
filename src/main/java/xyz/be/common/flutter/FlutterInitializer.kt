/*
 * A single init hook with no arguments and no result, handed out by
 * FlutterFactoryEvent.getInitializer.
 */
package xyz.be.common.flutter

interface FlutterInitializer {
    fun init()
}
