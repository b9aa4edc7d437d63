/*
 * Lays out up to three customer contact buttons in one row: free call, normal call and chat. The
 * normal call button is always shown. Chat and its divider appear only for 2h deliveries, and free
 * call also needs freeCallAvailable to be true. Each visible button gets an equal weighted share
 * of the width, and each click goes straight to the caller's lambda.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.model.CustomerInformation
import xyz.be.model.Delivery4hInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.sytera.ui.dispatch.ui.ActionWidget

@Composable
fun CustomerContactButtonsContent(
    information: Delivery4hInformation,
    customerInfo: CustomerInformation,
    onFreeCallClick: () -> Unit,
    changedFlags: Int,
    onNormalCallClick: () -> Unit,
    onChatClick: () -> Unit,
    chatFlags: Int
) {
    // Max intrinsic height lets each weighted Box fill the height of the tallest button, so the
    // top-aligned widgets line up.
    Row(
        Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // freeCallAvailable is nullable, and null counts as unavailable. Example: a 2h delivery
        // with free call gives free | normal | chat, each about a third of the width.
        if (information.freeCallAvailable == true && customerInfo.isDelivery2h()) {
            Box(
                Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Free call is marked primary, like chat; normal call is not.
                ActionWidget(
                    action = onFreeCallClick,
                    text = stringResource(id = xyz.be.common.R.string.free_call_with_customer),
                    icon = xyz.be.driver.R.drawable.be_ics_picon_user_interface_freephone24,
                    isEnabled = true,
                    isPrimary = true
                )
            }

            // Divider between free call and normal call, drawn only when free call is shown.
            Box(
                Modifier
                    .background(BeColorScheme.neutral25)
                    .width(1.dp)
                    .height(28.dp)
            )
        }

        Box(
            Modifier
                .fillMaxHeight()
                .weight(1f),
            contentAlignment = Alignment.TopCenter,
        ) {
            ActionWidget(
                action = onNormalCallClick,
                text = stringResource(id = xyz.be.common.R.string.normal_call_with_customer),
                icon = xyz.be.driver.R.drawable.be_ics_picon_user_interface_phone24,
                isEnabled = true
            )
        }

        // Without the 2h flag, only the normal call button remains and takes the full width.
        if (customerInfo.isDelivery2h()) {
            Box(
                Modifier
                    .background(BeColorScheme.neutral25)
                    .width(1.dp)
                    .height(28.dp)
            )

            Box(
                Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.TopCenter,
            ) {
                // A badge is always requested, and chatFlags supplies its count.
                ActionWidget(
                    action = onChatClick,
                    text = stringResource(id = xyz.be.common.R.string.chat_with_customer),
                    icon = xyz.be.driver.R.drawable.be_ics_picon_user_interface_chat24,
                    isEnabled = true,
                    isPrimary = true,
                    badgeCount = chatFlags,
                    showBadge = true
                )
            }
        }
    }
}
