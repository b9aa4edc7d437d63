package unnamed

import androidx.lifecycle.Observer
import xyz.be.common.base.AppEventCenter
import xyz.be.common.utils.Event
import xyz.be.driver.R
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity
import xyz.be.model.BaseData

/**
 * Once the backend accepts the modified order, the receipt is told to refresh and the modify
 * screen closes.
 */
class ConfirmModifyObserver(private val activity: ModifyOrderActivity) : Observer<Event<BaseData>> {
    override fun onChanged(value: Event<BaseData>) {
        value.getContentIfNotHandled()?.let {
            AppEventCenter.sendConfirmModifyOrder()
            activity.finish()
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
    }
}
