/*
 * Declares a single check by engagement id, answering with a Result of BaseData.
 */
package xyz.be.repository

import xyz.be.model.BaseData
import xyz.be.utils.Result

interface BUPRepository {
    fun checkCustomerIsPaid(engagementId: Int): Result<BaseData>
}
