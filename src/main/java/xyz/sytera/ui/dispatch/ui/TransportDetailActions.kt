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

internal class TransportDetailActions(
    private val onFreeCallClick: () -> Unit,
    private val onNormalCallClick: () -> Unit,
    private val onChatClick: () -> Unit,
    private val customerInfoState: State<CustomerInformation?>,
    private val unreadCountState: State<Int>,
    private val isReadOnly: Boolean
) {
    /**
     * Reading both State values here subscribes this composition, so a new customer or unread
     * count recomposes the row.
     */
    @Composable
    operator fun invoke() {
        // Read-only mode disables and dims the free call and chat actions.
        val isEnabled = !isReadOnly

        // IntrinsicSize.Max sizes the row to its tallest child, so each fillMaxHeight box takes
        // that same height and TopCenter lines up widgets of different heights at the top.
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
                contentAlignment = Alignment.TopCenter) {
                ActionWidget(
                    onClick = onFreeCallClick,
                    text = stringResource(R.string.free_call_with_customer),
                    icon = R.drawable.be_ics_picon_user_interface_freephone24,
                    accessibilityTag = "at_action_free_call",
                    isPositive = isEnabled,
                    enabled = isEnabled
                )
            }

            // Fixed 28dp divider, centred vertically, so it does not stretch with the row.
            Box(
                modifier = Modifier
                    .background(BeColorScheme.neutral25)
                    .width(1.dp)
                    .height(28.dp)
            )

            Box(modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
                contentAlignment = Alignment.TopCenter) {
                // customerInfoState must hold a value whenever this is composed, or the non-null
                // assertion throws. This action stays enabled in read-only mode and is drawn as
                // non-positive only for an international phone.
                ActionWidget(
                    onClick = onNormalCallClick,
                    text = stringResource(R.string.normal_call_with_customer),
                    icon = R.drawable.be_ics_picon_user_interface_phone24,
                    accessibilityTag = "at_action_normal_call",
                    isPositive = !customerInfoState.value!!.isInternationalPhone
                )
            }

            Box(
                modifier = Modifier
                    .background(BeColorScheme.neutral25)
                    .width(1.dp)
                    .height(28.dp)
            )

            Box(modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
                contentAlignment = Alignment.TopCenter) {
                ActionWidget(
                    onClick = onChatClick,
                    text = stringResource(R.string.chat_with_customer),
                    icon = R.drawable.be_ics_picon_user_interface_chat24,
                    accessibilityTag = "at_action_chat",
                    isPositive = isEnabled,
                    enabled = isEnabled,
                    badge = unreadCountState.value,
                    isOutlineStyleIcon = true,
                )
            }
        }
    }
}
