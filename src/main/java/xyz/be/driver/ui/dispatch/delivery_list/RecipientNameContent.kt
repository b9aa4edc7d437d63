/*
 * Draws a single full-width row with a tinted user icon followed by the recipient's name from the
 * DropOffInformation. invoke is an operator, so the instance is rendered by calling it like a
 * composable.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import xyz.be.driver.R
import xyz.be.model.DropOffInformation
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

class RecipientNameContent(
    val dropOffInfo: DropOffInformation
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8dp start padding insets the icon from the row edge. The tint uses the same
            // secondary icon colour as the finished-details row.
            Image(
                painter = painterResource(R.drawable.be_ics_picon_user_payee24),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(24.dp)
                    .height(24.dp),
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                contentScale = ContentScale.None
            )
            // A null userName becomes an empty string, so the row still lays out with only the
            // icon. maxLines = 1 with an ellipsis cuts a long name to one line instead of wrapping
            // it. The testTag lets UI tests find the name.
            Text(
                text = dropOffInfo.userName ?: "",
                modifier = Modifier
                    .testTag("at_recipient_name")
                    .padding(8.dp),
                style = BeTypography.titleMediumSemi,
                color = BeColorUsage.textDefault,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
