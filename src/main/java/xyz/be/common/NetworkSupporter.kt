/*
 * Connectivity abstraction with a synchronous check and a suspending awaitConnection for coroutine
 * callers.
 */
package xyz.be.common

interface NetworkSupporter {
   fun isNetworkConnected(): Boolean
   
   suspend fun awaitConnection()
}
