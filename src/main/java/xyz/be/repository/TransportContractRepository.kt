/*
 * Fetches the transport contract for an engagement id.
 */
package xyz.be.repository

import xyz.be.model.TransportContractInfo
import xyz.be.utils.Result

interface TransportContractRepository {
    fun getContract(engagementId: Int): Result<TransportContractInfo>
}
