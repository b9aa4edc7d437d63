package unnamed

import androidx.lifecycle.Observer
import xyz.be.common.utils.Event
import xyz.be.driver.gatracker.trackRideFail
import xyz.be.driver.ui.endride.EndRideFoodServiceActivity
import xyz.be.model.BaseData

/**
 * Once the end-ride log has reached the dispatcher, the failed end is tracked with the
 * dispatcher's answer.
 */
class SendLogEndRideObserver(private val activity: EndRideFoodServiceActivity) : Observer<Event<BaseData>> {
    override fun onChanged(value: Event<BaseData>) {
        val customer = activity.getCustomerInfo()
        activity.appTracker.trackRideFail(
            customer.vehicleType?.value ?: 0,
            customer.engagementId.toLong(),
            "contacting_dispatcher_error",
            value.peekContent().flag,
            value.peekContent().message
        )
    }
}
