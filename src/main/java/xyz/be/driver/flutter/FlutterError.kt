/*
 * Exception type carrying a nullable message, kept from shrinking by @Keep.
 */
package xyz.be.driver.flutter

import androidx.annotation.Keep

@Keep
class FlutterError(message: String?) : Exception(message)
