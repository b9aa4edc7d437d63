/*
 * Reads the customer information parcelable under the show-message extra key, returning null when
 * the intent lacks it.
 */
package xyz.be.home

import android.content.Intent
import kotlin.jvm.functions.Function1
import xyz.be.model.CustomerInformation

object ShowMessageExtractor : Function1<Intent, CustomerInformation?> {
    override fun invoke(intent: Intent): CustomerInformation? {
        return intent.getParcelableExtra("notification_on_show_msg")
    }
}
