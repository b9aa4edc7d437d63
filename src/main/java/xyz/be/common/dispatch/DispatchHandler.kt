/*
 * Routes a new ride request to the subclass callbacks: requests with userData are auto-accepted,
 * and the rest reach onShowDialog only when QueueDispatch holds them first.
 */
package xyz.be.common.dispatch

import xyz.be.common.utils.Log
import xyz.be.model.CustomerInformation

abstract class DispatchHandler(
    val customerInfo: CustomerInformation
) {
    abstract fun onShowDialog(cusInfo: CustomerInformation)

    abstract fun onHideDialog(cusInfo: CustomerInformation)

    abstract fun onAutoAccept(cusInfo: CustomerInformation)

    fun onNewRequestRide() {
        Log.e("QueueDispatchNew", " ${customerInfo.engagementId}")

        if (customerInfo.userData != null) {
            onAutoAccept(customerInfo)
            return
        }

        // Requests with engagementId 0 or not at the queue head get no dialog.
        if (!QueueDispatch.isFirstRequestRide(customerInfo)) return
        onShowDialog(customerInfo)

    }
}
