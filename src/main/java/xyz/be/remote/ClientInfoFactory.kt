/*
 * Supplies a ClientInfo on demand; implementations decide where its values come from.
 */
package xyz.be.remote

interface ClientInfoFactory {
    fun create(): ClientInfo
}
