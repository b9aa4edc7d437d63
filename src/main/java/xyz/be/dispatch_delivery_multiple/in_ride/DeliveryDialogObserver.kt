/*
 * Consumes a one-shot Boolean event and opens a fragment dialog chosen by kind: 0 opens the
 * delivery-point dialog and 1 the notes dialog. The Boolean's value is ignored; only whether the
 * event was still unhandled matters. Any other kind throws NullPointerException.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import androidx.lifecycle.Observer
import xyz.be.common.utils.Event

class DeliveryDialogObserver(
    private val kind: Int,
    private val fragment: DispatchDeliveryMultipleFragment
) :
    Observer<Event<*>> {
    override fun onChanged(value: Event<*>) {
        when (kind) {
            0 -> {
                val event = value as Event<Boolean>
                event.getContentIfNotHandled()?.also {
                    fragment.showDeliveryPointDialog()
                }
                return
            }
            1 -> {
                val event = value as Event<Boolean>
                event.getContentIfNotHandled()?.also {
                    fragment.showBeMarketNotesDialog()
                }
                return
            }
            else -> throw NullPointerException()
        }
    }
}
