/*
 * Lays out up to three customer actions in one row: a free call that appears only when the
 * customer offers it, a normal call, and a chat with an unread badge. Each action sits in an
 * equal-weight box, and grey dividers 1 dp wide and 28 dp tall separate neighbours. The row holds
 * no state; it only maps the caller's handlers and flags onto ActionWidget parameters.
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
import xyz.be.common.R as RC
import xyz.be.driver.R as DR
import xyz.sytera.ui.dispatch.ui.ActionWidget
import xyz.be.model.CustomerInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme

// Action row of the pick-up session: optional free call, normal call and chat, separated by thin dividers
@Composable
fun PickUpSessionActionRow(
    information: CustomerInformation,
    onFreeCall: () -> Unit,
    freeCallEnabled: Boolean,
    isSessionActive: Boolean,
    onNormalCall: () -> Unit,
    onChat: () -> Unit,
    unreadCount: Int,
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the fillMaxHeight boxes
    // below share one height and their widgets align at the top.
    Row(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When free call is unavailable, both its box and the divider after it are left out, so
        // normal call and chat split the width in two instead of three.
        if (information.freeCallAvailable) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.TopCenter,
            ) {
                // While a session is active, this widget shows no divider and no ripple.
                ActionWidget(
                    onClick = onFreeCall,
                    label = stringResource(RC.string.free_call_with_customer),
                    iconRes = DR.drawable.be_ics_picon_user_interface_freephone24,
                    visible = freeCallEnabled,
                    tag = "at_action_free_call",
                    showDivider = !isSessionActive,
                    showRipple = !isSessionActive,
                )
            }
            Box(
                modifier = Modifier
                    .background(BeColorScheme.neutral25)
                    .width(1.dp)
                    .height(28.dp),
            )
        }
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Unlike its neighbours, this widget hides its divider for international phone numbers
            // rather than during an active session, and it does not set showRipple.
            ActionWidget(
                onClick = onNormalCall,
                label = stringResource(RC.string.normal_call_with_customer),
                iconRes = DR.drawable.be_ics_picon_user_interface_phone24,
                visible = freeCallEnabled,
                tag = "at_action_normal_call",
                showDivider = !information.isInternationalPhone,
            )
        }
        // This divider is always drawn, between normal call and chat.
        Box(
            modifier = Modifier
                .background(BeColorScheme.neutral25)
                .width(1.dp)
                .height(28.dp),
        )
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            contentAlignment = Alignment.TopCenter,
        ) {
            // unreadCount feeds the badge, and isEnabled is passed as true whatever the session
            // state.
            ActionWidget(
                onClick = onChat,
                label = stringResource(RC.string.chat_with_customer),
                iconRes = DR.drawable.be_ics_picon_user_interface_chat24,
                visible = freeCallEnabled,
                tag = "at_action_chat",
                showDivider = !isSessionActive,
                showRipple = !isSessionActive,
                badgeCount = unreadCount,
                isEnabled = true,
            )
        }
    }
}
