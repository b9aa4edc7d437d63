/*
 * A BeException whose message argument may be left out by callers.
 */
package xyz.be.common.exception

import xyz.be.utils.exception.BeException

class BeInvalidResponseException(message: String = "") : BeException(message)
