package xyz.be.repository

import xyz.be.model.DriverContract
import xyz.be.utils.Result

interface ContractRepository {
    /**
     * shouldShowLoading defaults to true when a caller omits it.
     */
    fun getListContract(shouldShowLoading: Boolean = true): Result<List<DriverContract>>
}
