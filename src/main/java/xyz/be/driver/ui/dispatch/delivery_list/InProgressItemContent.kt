/*
 * Draws one in-progress delivery row as a class that is built with its data and callback and then
 * called like a composable function. The row shows a tinted user icon and the recipient name from
 * the drop-off information. When the customer information allows starting delivery, it also shows
 * a card on the right with its end corners rounded, and tapping that card passes the drop-off back
 * through onSelect. The class keeps no state other than its three constructor values.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.IntrinsicSize
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

class InProgressItemContent(
    private val dropOffInformation: DropOffInformation,
    private val customerInformation: CustomerInformation,
    private val onSelect: (DropOffInformation) -> Unit,
) {

    @Composable
    operator fun invoke() {

        // IntrinsicSize.Max makes the row as tall as its tallest child, so the card's
        // fillMaxHeight below matches the name text instead of taking unbounded height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ContentScale.None draws the drawable at its own size inside the 24 dp box without
            // scaling it.
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_payee24),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
            )

            // A null userName shows as an empty string, and weight(1f) gives the text all the
            // width left over after the icon and card, with long names cut to one ellipsized line.
            Text(
                dropOffInformation.userName ?: "",
                modifier = Modifier
                    .testTag("at_recipient_name")
                    .padding(8.dp)
                    .weight(1f),
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BeTypography.titleMediumSemi

            )
            // The trailing tap card exists only while isDeliveryStartAvailable holds.
            if (customerInformation.isDeliveryStartAvailable) {
                // Only the end corners are rounded, so the start edge of the card stays square.
                val shape = RoundedCornerShape(
                    topEnd = 8.dp,
                    bottomEnd = 8.dp
                )
                // pointerInput is keyed on dropOffInformation and onSelect, so the tap detector
                // restarts when either one changes and a tap never reports an outdated drop-off.
                Card(
                    modifier = Modifier
                        .testTag("at_button_call_recipient")
                        .fillMaxHeight()
                        .pointerInput(dropOffInformation, onSelect) {
                            // Each completed tap sends this row's drop-off to onSelect, and the
                            // tap position is ignored.
                            detectTapGestures(onTap = { onSelect(dropOffInformation) })
                        },
                    shape = shape,
                    backgroundColor = BeColorUsage.surfaceSecondaryDefault,
                    elevation = 0.dp
                ) { CallWithCustomerLambda() }
            }
        }
    }
}
