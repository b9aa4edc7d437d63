package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemKey
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Renders one trip info row from a DisplayItems entry, followed by a 1dp separator line. Partner
 * items show only their label; all other items show an optional icon, the label and a value
 * aligned to the end.
 */
@Composable
fun InfoSection(items: DisplayItems) {
    // A partner item ignores its icon and value even when they are set.
    if (items.key == TripItemKey.KEY_PARTNER.key) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(BeColorScheme.primaryYellow100)
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            Text(
                text = items.label ?: "",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("at_partner_info"),
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular
            )
        }
    } else {
        Row(
            modifier = Modifier
                .background(BeColorScheme.extendedBlue100)
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null or empty icon skips image loading. The 16dp spacer below keeps the label off
            // the start edge.
            if (!items.icon.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .height(24.dp)
                        .width(24.dp)
                ) {
                    // Crop fills the 24dp square, so icons that are not square get trimmed.
                    AsyncImage(
                        model = items.icon,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .width(24.dp)
                            .height(24.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            } else {
                Spacer(modifier = Modifier.width(16.dp))
            }
            // A null label or value renders as empty text; the row still shows.
            Text(
                text = items.label ?: "",
                modifier = Modifier.testTag("at_schedule_time_pick_up_title"),
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular
            )
            // The weighted spacer takes all leftover width, pushing the value to the end edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = items.value ?: "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("at_schedule_time_pick_up_value"),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumSemi
            )
        }
    }
    // Thin separator line below the section
    Row(
        modifier = Modifier
            .background(BeColorScheme.neutral25)
            .height(1.dp)
            .fillMaxWidth()
    ) {}
}
