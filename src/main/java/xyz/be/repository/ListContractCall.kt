/*
 * Fetches the contract list from the repository's contract service; it takes no arguments.
 */
package xyz.be.repository

class ListContractCall(
    private val repository: ContractRepositoryIml
) {
    suspend operator fun invoke() = repository.contractService.getListContractNew()
}
