package xyz.be.repository

import xyz.be.model.TransportContractInfo
import xyz.be.utils.Result

interface TransportContractRepository {
    /**
     * The value is null when no contract is mapped for engagementId.
     */
    fun getContract(engagementId: Int): Result<TransportContractInfo?>
}
