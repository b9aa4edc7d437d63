/*
 * Lays out a bottom-padded row of three equal-width customer contact actions (free call, normal
 * call and chat), separated by thin vertical dividers. The free call and chat actions follow the
 * isDisabled flag, while the normal call depends only on whether the customer's phone is
 * international. Both State parameters are read during composition, so changes to either recompose
 * the row.
 */
package xyz.sytera.ui.dispatch.ui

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
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme

@Composable
private fun ActionRowContent(
    onFreeCall: () -> Unit,
    isDisabled: Boolean,
    onNormalCall: () -> Unit,
    customerInfoState: State<CustomerInformation?>,
    onChatClick: () -> Unit,
    unreadCountState: State<Int>
) {
    val isEnabled = !isDisabled

    // IntrinsicSize.Max makes the row as tall as its tallest child, so the fillMaxHeight boxes
    // below share that height and each widget sits at the top.
    Row(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f on each of the three boxes splits the width left after the two 1dp dividers
        // equally among them.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            contentAlignment = Alignment.TopCenter
        ) {
            ActionWidget(
                onClick = onFreeCall,
                text = stringResource(id = R.string.free_call_with_customer),
                icon = R.drawable.be_ics_picon_user_interface_freephone24,
                key = "at_action_free_call",
                isEnabled = isEnabled,
                beAlsoDimmedWhenDisabled = isEnabled,
            )
        }

        // A fixed 28dp divider, centred vertically by the row's alignment rather than stretched to
        // the row's full height.
        Box(
            modifier = Modifier
                .background(BeColorScheme.neutral25)
                .width(1.dp)
                .height(28.dp)
        )

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            contentAlignment = Alignment.TopCenter
        ) {
            // Customer information must be present here; a null value throws a
            // NullPointerException during composition.
            val customerInfo = customerInfoState.value!!

            // Unlike the other two actions, this one ignores isDisabled and is enabled whenever
            // the phone is not international.
            ActionWidget(
                onClick = onNormalCall,
                text = stringResource(id = R.string.normal_call_with_customer),
                icon = R.drawable.be_ics_picon_user_interface_phone24,
                key = "at_action_normal_call",
                isEnabled = !customerInfo.isInternationalPhone(),
            )
        }

        Box(
            modifier = Modifier
                .background(BeColorScheme.neutral25)
                .width(1.dp)
                .height(28.dp)
        )

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            contentAlignment = Alignment.TopCenter
        ) {
            // The badge count is read from unreadCountState, so a change in the unread count
            // recomposes this widget.
            ActionWidget(
                onClick = onChatClick,
                text = stringResource(id = R.string.chat_with_customer),
                icon = R.drawable.be_ics_picon_user_interface_chat24,
                key = "at_action_chat",
                isEnabled = isEnabled,
                beAlsoDimmedWhenDisabled = isEnabled,
                withBadge = true,
                amountInNotifications = unreadCountState.value
            )
        }
    }
}
