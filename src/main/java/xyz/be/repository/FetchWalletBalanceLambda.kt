/*
 * When invoked, asks autosService for the wallet balance; the call takes no arguments.
 */
package xyz.be.repository

class FetchWalletBalanceLambda(
    val repository: AutosRepositoryImpl,
) {
    suspend operator fun invoke() =  repository.autosService.fetchWalletBalance()
}
