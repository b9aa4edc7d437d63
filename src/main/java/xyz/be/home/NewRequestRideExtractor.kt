/*
 * Reads the customer information parcelable under the new-request-ride extra key of an intent,
 * returning null when it is absent.
 */
package xyz.be.home

import android.content.Intent
import kotlin.jvm.functions.Function1
import xyz.be.model.CustomerInformation

object NewRequestRideExtractor : Function1<Intent, CustomerInformation?> {
    override fun invoke(intent: Intent): CustomerInformation? {
        return intent.getParcelableExtra("notification_on_new_request_ride")
    }
}
