/*
 * Thrown when a prod-flavor current location comes from a mock provider.
 */
package xyz.be.driver.location

import xyz.be.utils.exception.BeException

class BeMockLocationException : BeException()
