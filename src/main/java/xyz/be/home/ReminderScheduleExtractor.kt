/*
 * Reads the customer information parcelable under the reminder-schedule extra key of an intent,
 * returning null when it is absent.
 */
package xyz.be.home

import android.content.Intent
import kotlin.jvm.functions.Function1
import xyz.be.model.CustomerInformation

object ReminderScheduleExtractor : Function1<Intent, CustomerInformation?> {
    override fun invoke(intent: Intent): CustomerInformation? {
        return intent.getParcelableExtra("notification_on_reminder_schedule")
    }
}
