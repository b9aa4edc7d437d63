package xyz.be.repository

import xyz.be.model.DriverContract
import xyz.be.remote.ContractService
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class ContractRepositoryIml(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val contractService: ContractService
) : ContractRepository {
    /**
     * The contract list is built by mapToDomain on the raw response, inside resolve, so mapping
     * failures go through the resolver too.
     */
    override fun getListContract(shouldShowLoading: Boolean): Result<List<DriverContract>> {
        return resultResolver.resolve {
            apiServiceHandler.callSync { ListContractCall(this)() }.mapToDomain()
        }
    }
}
