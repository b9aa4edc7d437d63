/*
 * Renders the two pages of the delivery list as lazy columns over the lists they are given,
 * without filtering or sorting them. On the in-progress page, each row is built from its own
 * DropOffInformation and the shared CustomerInformation. inStartedMode together with
 * isDeliveryInProgress decides whether a row shows the delivering banner or the deliver-first
 * action, and that action hands the row's drop-off back to the caller. The finished page leaves
 * each row to the lambda returned by FinishedScreenItemContent. Neither composable holds state;
 * both redraw purely from their arguments.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The in-progress page: one row per drop-off not yet finished, in the order given. The row being
 * delivered carries the delivering banner; while the trip is started every other row offers
 * delivering it first. The recipient row's call card reports through onCallReceiverClickListener.
 */
@Composable
fun InProgressScreenUI(
    customerInformation: CustomerInformation,
    inProgressDeliveries: List<DropOffInformation>,
    onDeliveryThisOrderClickListener: (dropOffInfo: DropOffInformation) -> Unit,
    onCallReceiverClickListener: (dropOffInfo: DropOffInformation) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(inProgressDeliveries) { dropOffInformation ->
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .background(BeColorScheme.supportWhite)
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // Both conditions must hold, so before the trip is started no row shows the
                // banner, even one whose delivery is already in progress.
                if (customerInformation.inStartedMode && dropOffInformation.isDeliveryInProgress()) {
                    Text(
                        text = stringResource(R.string.driver_is_delivering_this_order),
                        style = BeTypography.captionSmallSemi,
                        color = BeColorScheme.extendedBlue500
                    )
                }
                // The number comes from priority, with null shown as 1, so a drop-off with
                // priority 3 reads as point 3. The test tag takes the priority as it stands,
                // without that fallback.
                Text(
                    text = stringResource(R.string.delivery_drop_off_point_no, dropOffInformation.priority ?: 1),
                    modifier = Modifier.testTag("at_drop_off_point_${dropOffInformation.priority}"),
                    style = BeTypography.titleBigBold,
                    color = BeColorUsage.textDefault
                )
                // Name and address are joined by a comma, and orEmpty turns a missing part into
                // empty text instead of the word null.
                Text(
                    text = "${dropOffInformation.dropOffName.orEmpty()}, ${dropOffInformation.dropOffAddress.orEmpty()}",
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = BeTypography.bodyBigRegular,
                    color = BeColorUsage.textDefault
                )
                // InProgressItemContent returns a composable, which the trailing parentheses call
                // at once inside this column; the recipient-call callback is passed into it.
                InProgressItemContent(dropOffInformation, customerInformation, onCallReceiverClickListener)()
                // This is the exact opposite of the banner test for a started trip, so every row
                // of a started trip shows either the banner or this action, never both; when the
                // trip is not started, neither appears.
                if (!dropOffInformation.isDeliveryInProgress() && customerInformation.inStartedMode) {
                    Text(
                        text = stringResource(R.string.delivery_this_order_first),
                        modifier = Modifier
                            .testTag("at_button_choose_delivery")
                            .fillMaxWidth()
                            .clickable { onDeliveryThisOrderClickListener(dropOffInformation) }
                            .padding(top = 16.dp),
                        style = BeTypography.titleMediumSemi,
                        color = BeColorScheme.extendedBlue500
                    )
                }
            }
        }
    }
}

/**
 * The finished page: one row per finished drop-off, drawn by FinishedScreenItemContent.
 */
@Composable
fun FinishedScreenUI(
    customerInformation: CustomerInformation,
    finishedDeliveries: List<DropOffInformation>,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // FinishedScreenItemContent runs once each time this composable runs, to build the item
        // lambda; the lazy list then calls that lambda with each index from 0 to size minus one.
        items(
            count = finishedDeliveries.size,
            itemContent = FinishedScreenItemContent(finishedDeliveries, finishedDeliveries.size, customerInformation)
        )
    }
}
