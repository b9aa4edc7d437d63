/*
 * Suspend lambda that submits a campaign's answers for an engagement, then asks the trip status
 * synchronizer to refresh engagement status; the sync starts only after the submit call returns.
 */
package unnamed

import xyz.be.driver.ui.endride.ConfirmEndDeliveryViewModel

class CampaignResultSubmitCoroutine(
    private val viewModel: ConfirmEndDeliveryViewModel,
    private val engagementId: Int,
    private val campaignId: String,
    private val answers: List<String>
) : (suspend () -> Unit) {
    override suspend fun invoke() {
        viewModel.samplingRepository.submitCampaignResult(engagementId, campaignId, answers)
        viewModel.tripStatusSynchronizer.syncEngagementStatus()
    }
}
