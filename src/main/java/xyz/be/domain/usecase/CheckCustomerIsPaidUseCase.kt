/*
 * Asks BUPRepository whether the customer of an engagement has paid, returning its Result
 * untouched and syncing no trip status.
 */
package xyz.be.domain.usecase

import xyz.be.model.BaseData
import xyz.be.repository.BUPRepository
import xyz.be.utils.Result

class CheckCustomerIsPaidUseCase (
    private val bupRepository: BUPRepository
) {
    operator fun invoke(engagementId: Int): Result<BaseData> {
        return bupRepository.checkCustomerIsPaid(engagementId)
    }
}
