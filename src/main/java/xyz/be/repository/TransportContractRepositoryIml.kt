/*
 * Fetches a transport contract through TransportContractServices and maps it to
 * TransportContractInfo. The request is built from the engagement id and the app locale, run
 * through apiServiceHandler.callSync, and wrapped into a Result by resultResolver.resolve. Unlike
 * the other repositories, no SessionInfo is injected here.
 */
package xyz.be.repository

import xyz.be.common.AppEnvironment
import xyz.be.remote.model.request.ClientInfoRequest
import xyz.be.remote.model.request.FetchContractRequest
import xyz.be.repository.mapping.mapToContract
import xyz.be.model.TransportContractInfo
import xyz.be.remote.TransportContractServices
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

internal class TransportContractRepositoryIml(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    private val transportContractServices: TransportContractServices,
) : TransportContractRepository {

    override fun getContract(engagementId: Int): Result<TransportContractInfo> {
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                // No bearer token is passed, and the locale comes from AppEnvironment.LOCALE, not
                // from a parameter.
                transportContractServices.getContract(
                    FetchContractRequest(engagementId, ClientInfoRequest(AppEnvironment.LOCALE))
                )
            }.mapToContract()
        }
    }
}
