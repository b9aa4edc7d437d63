/*
 * Declares an open, serializable base type for call requests that has no members of its own.
 */
package xyz.be.be_call

import java.io.Serializable

open class BeCallRequest : Serializable
