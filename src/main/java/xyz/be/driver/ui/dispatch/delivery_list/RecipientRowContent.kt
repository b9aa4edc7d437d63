/*
 * Draws one full-width recipient row with a tinted user icon, the drop-off's user name and, only
 * when the customer allows starting delivery, a trailing card whose content comes from
 * CallWithCustomerAltLambda. Tapping that card passes the row's DropOffInformation to
 * onDropOffSelected. The rest of the row has no tap handling.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.IntrinsicSize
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
import androidx.compose.foundation.layout.Row
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun RecipientRowContent(
    dropOffInformation: DropOffInformation,
    customerInformation: CustomerInformation,
    onDropOffSelected: (DropOffInformation) -> Unit,
) {
    // IntrinsicSize.Max sets the row's height to its tallest child, so the card's fillMaxHeight
    // fills that height rather than the incoming constraint.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ContentScale.None draws the drawable unscaled inside the fixed 24dp box.
        Image(
            painter = painterResource(id = R.drawable.be_ics_picon_user_payee24),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 8.dp)
                .width(24.dp)
                .height(24.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
        )
        // weight(1f) gives the name all width left over after the icon and card, so a long name
        // ends in an ellipsis instead of pushing the card out; a null userName shows as empty
        // text.
        Text(
            text = dropOffInformation.userName ?: "",
            modifier = Modifier
                .testTag("at_recipient_name")
                .padding(8.dp)
                .weight(1f),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumSemi,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // When this flag is false no card is composed, and the weighted name reaches the row's
        // end.
        if (customerInformation.isDeliveryStartAvailable) {
            Card(
                modifier = Modifier
                    .testTag("at_button_call_recipient")
                    .fillMaxHeight()
                    .pointerInput(dropOffInformation, onDropOffSelected) {
                        // Keying pointerInput on both the drop-off and the callback restarts this
                        // detector when either changes, so a tap never reports a stale drop-off.
                        detectTapGestures(onTap = {
                            onDropOffSelected(dropOffInformation)
                        })
                    },
                shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
                backgroundColor = BeColorUsage.surfaceSecondaryDefault,
                elevation = 0.dp,
            ) { CallWithCustomerAltLambda() }
        }
    }
}
