/*
 * Reads the red-dot information parcelable under the update-location extra key of an intent,
 * returning null when it is absent.
 */
package xyz.be.home

import android.content.Intent
import kotlin.jvm.functions.Function1
import xyz.be.model.RedDotInformation

object UpdateLocationExtractor : Function1<Intent, RedDotInformation?> {
    override fun invoke(intent: Intent): RedDotInformation? {
        return intent.getParcelableExtra("notification_on_update_location")
    }
}
