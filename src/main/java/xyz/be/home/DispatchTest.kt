/*
 * After an 8000 ms wait, feeds two made-up ride requests into QueueDispatch 10000 ms apart. It
 * raises a new-ride notification for each request and logs before each one. createRequest builds
 * every request from the same fixed filler values, and only the id, the pick-up and drop-off names
 * and addresses, and the creation time differ. The work runs on GlobalScope, so it is tied to no
 * screen or lifecycle and keeps the given context for about 18 seconds.
 */
package xyz.be.home

import android.content.Context

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import xyz.be.common.base.NotificationReceiver
import xyz.be.common.dispatch.QueueDispatch
import xyz.be.common.utils.Log
import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation
import xyz.be.model.EngagementStatus
import xyz.be.model.PaymentMethod
import xyz.be.model.PickUpInformation
import xyz.be.repository.utils.ApiResponseFlags

object DispatchTest {

    fun test(context: Context) {
        // Request 1001 goes out about 8 s after the call, and 1002 goes out about 18 s after it.
        GlobalScope.launch {
            delay(8000)

            // 🔥 Trip #1
            val request1 = createRequest(
                id = 1001,
                pickUpName = "Pick A",
                pickUpAddress = "Address Pick A",
                dropOffName = "Drop A",
                dropOffAddress = "Address Drop A"
            )

            Log.e("DISPATCH-TEST", "1 fired")
            // For each request the queue gets it before the notification is sent.
            QueueDispatch.enqueue(request1)
            NotificationReceiver.sendNewRequestRide(context, request1)

            delay(10000)

            // ⚠️ Trip #2
            val request2 = createRequest(
                id = 1002,
                pickUpName = "Pick B",
                pickUpAddress = "Address Pick B",
                dropOffName = "Drop B",
                dropOffAddress = "Address Drop B"
            )
            Log.e("DISPATCH-TEST", "2 fired")
            QueueDispatch.enqueue(request2)
            NotificationReceiver.sendNewRequestRide(context, request2)

        }
    }

    private fun createRequest(
        id: Int,
        pickUpName: String,
        pickUpAddress: String,
        dropOffName: String,
        dropOffAddress: String
    ): CustomerInformation {
        // Most arguments are positional, so they must keep the constructor's order. All
        // coordinates are 0.0, and creationDateTimeMillis is read at build time, so request 1002
        // carries a time about 10 s later than request 1001.
        return CustomerInformation(
            ApiResponseFlags.UNKNOWN.flag,
            id,
            0,
            0,
            false,
            false,
            false,
            PickUpInformation(
                latitude = 0.0,
                longitude = 0.0,
                currentLatitude = 0.0,
                currentLongitude = 0.0,
                name = pickUpName,
                completeAddress = pickUpAddress,
                startTimeRoute = null,
                buildingNumber = null,
                startTime = ""
            ),
            mutableListOf(
                DropOffInformation(
                    0.0,
                    0.0,
                    dropOffName,
                    dropOffAddress
                )
            ),
            "beBike",
            "5.0",
            null,
            "",
            1.0,
            15L,
            "",
            0,
            0,
            PaymentMethod.CASH.value,
            "beBike",
            "",
            EngagementStatus.DEFAULT.value,
            null,
            distance = 9,
            giftName = "",
            deliveryNotesStatus = true,
            creationDateTimeMillis = System.currentTimeMillis(),
            autoAccept = true,
            notificationIds = emptyList()
        )
    }

}
