/*
 * Declares driver account operations: an app check with location, a referral link update, and
 * storing or reading tip settings.
 */
package xyz.be.repository

import xyz.be.model.AppCheckResult
import xyz.be.model.BaseData
import xyz.be.model.TipData
import xyz.be.model.TipStatus
import xyz.be.utils.Result

interface DriverRepository {
    fun checkDriverApp(
        items: Map<String, Boolean>,
        latitude: Double,
        longitude: Double
    ): Result<AppCheckResult>

    fun updateReferralLink(link: String): Result<BaseData>

    fun updateTips(statuses: List<TipStatus>): Result<BaseData>

    fun retrieveTips(): Result<TipData>
}
