package unnamed

import androidx.lifecycle.MutableLiveData
import xyz.be.common.utils.Event
import xyz.be.model.Campaign
import xyz.be.repository.SamplingRepository
import xyz.be.utils.Result

/**
 * Fetches the sampling campaigns and posts the first one; nothing is posted when there is none.
 */
class CampaignRetriever(
    private val retrieveCampaignEvent: MutableLiveData<Event<Campaign>>,
    private val samplingRepository: SamplingRepository
) {
    suspend operator fun invoke() {
        val result = samplingRepository.retrieveCampaigns()
        if (result is Result.Success) {
            result.data.firstOrNull()?.let { retrieveCampaignEvent.postValue(Event(it)) }
        }
    }
}
