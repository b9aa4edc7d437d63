/*
 * A BeException subtype with no members, so handlers can single it out by type.
 */
package xyz.be.common.exception

import xyz.be.utils.exception.BeException

class BeUnAuthenticatedException : BeException()
