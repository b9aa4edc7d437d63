/*
 * Declares a single logout hook that repository code can call.
 */
package xyz.be.repository.callback

interface RepositoryCallback {
    fun logout()
}
