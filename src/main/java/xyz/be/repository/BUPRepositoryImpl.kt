/*
 * Implements that check by building a request object from the repository and the engagement id. It
 * runs the request through apiServiceHandler.callSync and lets resultResolver.resolve turn the
 * outcome into a Result.
 */
package xyz.be.repository

import xyz.be.core.user.SessionInfo
import xyz.be.model.BaseData
import xyz.be.remote.BUPService
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class BUPRepositoryImpl(
    internal val sessionInfo: SessionInfo,
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val service: BUPService
): BUPRepository {
    override fun checkCustomerIsPaid(
        engagementId: Int
    ): Result<BaseData> {
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                CheckCustomerPaidRequest2(this, engagementId).execute()
            }
        }
    }
}
