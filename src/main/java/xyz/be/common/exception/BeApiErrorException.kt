/*
 * A BeException carrying a message, an integer flag and raw JSON text.
 */
package xyz.be.common.exception

import xyz.be.utils.exception.BeException

class BeApiErrorException(message: String, val flag: Int, val rawJson: String) : BeException(message)
