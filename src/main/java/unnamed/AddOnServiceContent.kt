/*
 * Draws the add-on card body as a column with 12 dp padding: a clock icon beside the formatted
 * duration, then one row per add-on with its icon loaded from addOn.icon and its addOn.value text.
 * An empty list leaves only the duration row. Every icon has a null content description, so
 * accessibility services skip the images and read only the texts.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import xyz.be.driver.R
import xyz.be.model.AddOnServiceItem
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The add-on card's body: the extra time the add-ons take, then one row per add-on with its icon
 * and text.
 */
@Composable
fun AddOnServiceContent(formattedDuration: String, listAddOns: List<AddOnServiceItem>) {
    Column(modifier = Modifier.padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_time_clock24),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Text(
                text = formattedDuration,
                modifier = Modifier.padding(start = 8.dp),
                color = BeColorScheme.neutral800,
                style = BeTypography.bodySmallSemi
            )
        }
        // Rows follow list order, each pushed 8 dp below the one above.
        listAddOns.forEach { addOn ->
            Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The icon loads asynchronously, so a row's text can show before its icon.
                AsyncImage(model = addOn.icon, contentDescription = null, modifier = Modifier.size(16.dp))
                Text(
                    text = addOn.value,
                    modifier = Modifier.padding(start = 8.dp),
                    color = BeColorScheme.neutral800,
                    style = BeTypography.bodySmallRegular
                )
            }
        }
    }
}
