/*
 * Reports a failed one-shot location request, with a descriptive message.
 */
package xyz.be.driver.location

import xyz.be.utils.exception.BeException

class BeLocationException(message: String) : BeException(message)
