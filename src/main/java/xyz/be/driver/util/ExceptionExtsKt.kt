/*
 * Turns any throwable into the message a screen shows.
 */
package xyz.be.driver.util

import xyz.be.common.exception.BeApiErrorException
import xyz.be.common.exception.BeInvalidResponseException
import xyz.be.common.exception.BeRuntimeException
import xyz.be.common.exception.BeUnAuthenticatedException
import xyz.be.common.utils.AppEnvironment
import xyz.be.core.data.ErrorData

fun Throwable.getExceptionMessage(): String {
    // In the production flavor only API errors keep their message. Every other throwable, and an
    // API error whose message is null, gets the one fixed fallback text.
    if(AppEnvironment.IS_PRO_FLAVOR) {
        return (this as? BeApiErrorException)?.message ?: "Đã có lỗi xảy ra, vui lòng thử lại"
    }
    // In other builds the four app exception types show their message, or toString() when it is
    // null. Any other throwable always shows toString(), so an IOException shows its class name as
    // well as its message.
    return when (this) {
        is BeRuntimeException -> message ?: this.toString()
        is BeApiErrorException -> message ?: this.toString()
        is BeInvalidResponseException -> message ?: this.toString()
        is BeUnAuthenticatedException -> message ?: this.toString()
        else -> this.toString()
    }
}

/** The error as the screens show it: its message as [getExceptionMessage] gives it. */
fun Throwable.mapToErrorData(): ErrorData = ErrorData(getExceptionMessage())
