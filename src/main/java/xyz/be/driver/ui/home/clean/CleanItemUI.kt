/*
 * Renders a scheduled trip booking as a clickable card with a single line of text taken from the
 * booking. There is a priority variant with a raised shadow and a normal variant that lies flat.
 * Both cards report a tap through the same callback, passing the booking and false. The label
 * comes from the private helpers below, which branch on whether the booking is last-minute.
 */
package xyz.be.driver.ui.home.clean

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import xyz.be.common.extension.formatScheduledPickUp
import xyz.be.common.extension.parseDateTimeSchedule
import xyz.be.model.schedule.ScheduleTripBooking
import xyz.be.new_core_ui.foundation.color.BeColorScheme

/**
 * Priority card: its label is one of two fixed strings chosen by isLastMinute, so it never shows
 * the scheduled time.
 */
@Composable
fun PreferredScheduleBookingItemUI(
    item: ScheduleTripBooking,
    onItemClick: (tripBooking: ScheduleTripBooking, deleteBooking: Boolean) -> Unit
) {

    Card(
        modifier = Modifier
            .background(BeColorScheme.neutral25)
            .fillMaxWidth(),
        border = BorderStroke(width = 1.dp, color = BeColorScheme.neutral25),
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClick(item, false) }
                .padding(12.dp)
        ) {
            Text(text = getPriorityBookingType(item))
        }
    }

}

@Composable
fun ScheduleTripBookingItemUI(
    item: ScheduleTripBooking,
    onItemClick: (tripBooking: ScheduleTripBooking, deleteBooking: Boolean) -> Unit
) {

    Card(
        modifier = Modifier
            .background(BeColorScheme.neutral25)
            .fillMaxWidth(),
        border = BorderStroke(width = 1.dp, color = BeColorScheme.neutral25),
        shape = RoundedCornerShape(8.dp),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClick(item, false) }
                .padding(12.dp)
        ) {
            Text(text = getNormalBookingType(item))
        }
    }
}

// Strips the digits from the last word of the address and, when the first
// comma-separated part matches the title (or the title is empty), splits it off.
private fun getAddressPair(title: String, address: String): Pair<String, String> {
    var fullAddress = address
    val words = fullAddress.split(" ")
    if (words.isNotEmpty()) {
        val lastWord = Regex("(\\d+)").replace(words[words.size - 1], "")
        // With no space, lastIndexOf gives -1, so nothing is kept before the cleaned last word is
        // appended.
        val lastSpace = fullAddress.lastIndexOf(" ")
        if (lastSpace > 0) {
            fullAddress = fullAddress.substring(0, lastSpace)
        } else {
            fullAddress = ""
        }
        fullAddress = ("$fullAddress $lastWord").trim()
    }
    try {
        val segments = fullAddress.split(",").toTypedArray()
        if (segments.isNotEmpty()) {
            if (title.lowercase().contains(segments[0].lowercase()) || title.isEmpty()) {
                val start = fullAddress.indexOf(",") + 1
                return Pair(segments[0], fullAddress.substring(start).trim())
            }
        }
    } catch (e: Exception) {
        return Pair(title, fullAddress)
    }
    return Pair(title, fullAddress)
}

/**
 * A last-minute booking gets a fixed label. Any other booking's label is built by parsing
 * scheduledFor and formatting the result, so the text shown depends on both extension functions.
 */
private fun getNormalBookingType(booking: ScheduleTripBooking): String {
    return if (booking.isLastMinute) "Sát giờ"
    else booking.scheduledFor.parseDateTimeSchedule().formatScheduledPickUp()
}

/**
 * The last-minute case is the priority label followed by a comma and the same fixed label that
 * getNormalBookingType uses for last-minute bookings.
 */
private fun getPriorityBookingType(booking: ScheduleTripBooking): String {
    return if (booking.isLastMinute) "Ưu tiên, Sát giờ" else "Ưu tiên"
}
