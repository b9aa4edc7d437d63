/*
 * Signals that a location came from a mock provider and was rejected.
 */
package xyz.be.common.location.exception

import xyz.be.utils.exception.BeException

class BeMockLocationException : BeException()
