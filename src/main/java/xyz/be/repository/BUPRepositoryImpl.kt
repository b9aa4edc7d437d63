package xyz.be.repository

import xyz.be.core.user.SessionInfo
import xyz.be.model.BaseData
import xyz.be.remote.BUPService
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

internal class BUPRepositoryImpl(
    private val sessionInfo: SessionInfo,
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    private val service: BUPService
): BUPRepository {
    override fun checkCustomerIsPaid(
        engagementId: Int
    ): Result<BaseData> {
        // The service response is returned as is, with no mapping step. resolve wraps it in the
        // Result.
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                service.checkCustomerIsPaid(engagementId)
            }
        }
    }
}
