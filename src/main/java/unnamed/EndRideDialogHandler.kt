package unnamed

import kotlin.Pair
import xyz.be.common.utils.Event
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.driver.R
import xyz.be.driver.ui.endride.EndRideFoodServiceActivity

class EndRideDialogHandler(
    private val activity: EndRideFoodServiceActivity,
) : Function1<Event<Pair<String, Any>>, Unit> {
    override fun invoke(event: Event<Pair<String, Any>>) {
        // A null contentIfNotHandled shows nothing; pair.first becomes the message and the whole
        // pair goes to the confirm action.
        event.getContentIfNotHandled()?.let { pair ->
            ConfirmationDialogFragment()
                .setMessage(pair.first)
                .setPositiveText(activity.getString(R.string.end_ride))
                .setPositiveClick(FoodServiceTipLambda(activity, pair))
                .show(activity.supportFragmentManager, "")
        }
    }
}
