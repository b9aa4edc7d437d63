/*
 * Driver-side calls that check the driver app, read and update tips, and update the referral link,
 * each a JSON POST under driver/.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.POST
import xyz.be.remote.model.entity.AppCheckEntity
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.tip.TipEntity
import xyz.be.remote.model.request.AppCheckRequest
import xyz.be.remote.model.request.UpdateReferralLinkRequest
import xyz.be.remote.model.request.UpdateTipRequest

interface DriverService {
    @POST("driver/check_driver_app")
    suspend fun checkDriverApp(@Body request: AppCheckRequest): AppCheckEntity

    /**
     * Reading and updating tips share UpdateTipRequest; only the path and the response type
     * differ.
     */
    @POST("driver/get_driver_tips")
    suspend fun retrieveTip(@Body request: UpdateTipRequest): TipEntity

    @POST("driver/update_tips_status")
    suspend fun updateTip(@Body request: UpdateTipRequest): BaseEntity

    @POST("driver/update_referral_link")
    suspend fun updateReferralLink(@Body request: UpdateReferralLinkRequest): BaseEntity
}
