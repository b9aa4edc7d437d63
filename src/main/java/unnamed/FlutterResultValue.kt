package unnamed

import xyz.be.common.flutter.FlutterResult

/**
 * The value a Flutter screen returned under [key], or null when it returned none.
 */
fun FlutterResult.getResultValue(key: String): Any? = result?.get(key)
