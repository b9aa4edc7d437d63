/*
 * Reacts to a campaign event by storing the campaign id as the fragment's photo source and setting
 * the sampling button's visibility from combined criteria.
 */
package unnamed

import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.Event
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.model.Campaign
import xyz.be.utils.CriteriaCollector

class CampaignHandler(
    private val fragment: HomeFragment
) : Function1<Event<Campaign>, Unit> {
    override fun invoke(event: Event<Campaign>) {
        event.getContentIfNotHandled()?.run {
            fragment.photoSource = id

            val collector = CriteriaCollector(fragment.userConfig.isEnableSampling)
            // The collector gets the sampling toggle, whether the current customer has started a
            // trip (false when there is no customer), and the negated check below.
            val condition = collector.and(fragment.getCurrentCustomer()?.isStartedTrip == true)
                .and(!fragment.getCurrentCustomer().let {
                    // A null customer makes this false, so the negation passes.
                    it != null && fragment.sharedPref.samplingEngId == it.engagementId
                })
                .condition

            fragment.uiBinding.btnSampling.beVisibleIf(condition)
        }
    }
}
