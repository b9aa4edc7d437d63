/*
 * Routes dispatch events for a customer request to the home fragment. An auto-accept event goes
 * straight to the fragment. A dialog event plays the ringtone, builds the dialog fragment that
 * matches the request type and registers it with the fragment's handler. It then passes the dialog
 * and the customer information to handleNewQuestDialog.
 */
package xyz.be.home

import xyz.be.common.dispatch.DispatchHandler
import xyz.be.common.widget.NewRequestDialog
import xyz.be.dispatch_city_tour.new_request.DispatchCityTourDialogFragment
import xyz.be.dispatch_delivery_multiple.new_request.DispatchDelivery4hDialogFragment
import xyz.be.dispatch_delivery_multiple.new_request.DispatchDeliveryMultipleDialogFragment
import xyz.be.dispatch_far.dialog.DispatchFarDialogFragment
import xyz.be.dispatch_transport_multiple.new_request.DispatchTransportMultipleDialogFragment
import xyz.be.model.CustomerInformation

class HomeFragmentNewRequestHandler(
    private val fragment: HomeFragment,
    private val information: CustomerInformation,
    givenInformation: CustomerInformation
) : DispatchHandler(givenInformation) {

    override fun onAutoAccept(cusInfo: CustomerInformation) {
        fragment.handleAutoAccept(cusInfo)
    }

    override fun onShowDialog(cusInfo: CustomerInformation) {
        fragment.ringtonePlayer().playRing()
        // The checks run in order, so delivery beats round-trip and round-trip beats city tour.
        // For example, a delivery request that is also flagged city tour gets a delivery dialog,
        // and a request with no flags set gets the transport dialog.
        val dialog: NewRequestDialog = if (cusInfo.isDelivery) {
            // isSmartLogistic is nullable and is compared with true, so null counts as false and
            // selects the multiple-delivery dialog.
            if (cusInfo.isSmartLogistic == true)
                DispatchDelivery4hDialogFragment.newInstance().also {
                        fragment.handler(it)
                }
            else
                DispatchDeliveryMultipleDialogFragment.newInstance().also {
                        fragment.handler(it)
                }
        } else if (cusInfo.isRoundTripBeFar) {
            DispatchFarDialogFragment.newInstance().also {
                    fragment.handler(it)
            }
        } else if (cusInfo.isCityTour) {
            DispatchCityTourDialogFragment.newInstance().also { fragment.handler(it) }
        } else {
            DispatchTransportMultipleDialogFragment.newInstance().also {
                    fragment.handler(it)
            }
        }
        fragment.handleNewQuestDialog(
                dialog,
                cusInfo
        )
    }

    override fun onHideDialog(cusInfo: CustomerInformation) {

    }
}
