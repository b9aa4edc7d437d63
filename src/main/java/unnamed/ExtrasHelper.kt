package unnamed

import xyz.be.common.flutter.FlutterResult

/**
 * Reads the extras a Flutter screen hands back with its result.
 */
object ExtrasHelper {
    /** The value the result carries under [key]; null when it carries none. */
    fun getOptional(result: FlutterResult, key: String): Any? = result.result?.get(key)

    /** [prefix] followed by [value]: concat(1, "D_") gives "D_1". */
    fun concat(value: Any?, prefix: String): String = prefix + value
}
