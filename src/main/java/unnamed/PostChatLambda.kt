/*
 * Posts a chat message of the given type through the home view model, tagged with the captured
 * customer's engagement id.
 */
package unnamed

import xyz.be.driver.ui.home.HomeFragment
import xyz.be.model.CustomerInformation

class PostChatLambda(
    private val fragment: HomeFragment,
    private val customerInformation: CustomerInformation,
    private val message: String,
    private val type: Int
) : Function0<Unit> {
    override fun invoke() {
        fragment.homeViewModel.postChat(
            customerInformation.engagementId,
            message, type
        )
    }
}
