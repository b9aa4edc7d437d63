/*
 * A RuntimeException subclass that only passes its message to the superclass.
 */
package xyz.be.common.exception

class BeRuntimeException(message: String) : RuntimeException(message)
