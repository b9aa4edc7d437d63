/*
 * Shows a waiting time as a clock icon followed by the given text, both tinted white. The text
 * comes in already formatted and is shown as it is.
 */
package xyz.be.driver.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun WaitingTimeContent(text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The padding is 10dp on top and bottom around the 24dp icon, so the row is at least 44dp
        // tall. The 4dp end padding is the gap between icon and text. ContentScale.None draws the
        // drawable without scaling it to fit the 24dp box.
        Image(
            painter = painterResource(id = R.drawable.be_ics_picon_user_interface_time_clock24),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 8.dp, top = 10.dp, end = 4.dp, bottom = 10.dp)
                .width(24.dp)
                .height(24.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(BeColorScheme.supportWhite)
        )

        // The 8dp end padding matches the icon's 8dp start padding, so both ends of the row get
        // the same inset. No maxLines is set, so long text wraps.
        Text(
            text = text,
            modifier = Modifier.padding(end = 8.dp),
            color = BeColorScheme.supportWhite,
            style = BeTypography.titleSmallBold
        )
    }
}
