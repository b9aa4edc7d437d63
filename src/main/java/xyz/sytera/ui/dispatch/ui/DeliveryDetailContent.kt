/*
 * Renders the detail body of one delivery trip as a single lazy-list item. From top to bottom it
 * shows a trip-id header, the pick-up section, the drop-off section with an optional gift note and
 * the charge-recipient amount, optional order notes, earnings, trip details, and one trip action
 * button. Fixed trip data comes from deliveryInfo. Customer details and the pick-up step are read
 * from State objects during composition, so a change to either recomposes the item. No user action
 * is handled here: each one goes back out through a constructor callback.
 */
package xyz.sytera.ui.dispatch.ui

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.Delivery4hInformation
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Implements the composable item-content function type, so an instance can be passed directly as
 * the content of a lazy-list item. Every callback, sheet state and the coroutine scope is supplied
 * by the caller. This class only wires them to taps and never stores results.
 */
class DeliveryDetailContent(
    private val deliveryInfo: Delivery4hInformation,
    private val earningEnabled: Boolean,
    private val changedBits: Int,
    private val onPickUpStart: () -> Unit,
    private val onPickUpComplete: () -> Unit,
    private val onPickUpCancel: () -> Unit,
    private val onPickUpSkip: () -> Unit,
    private val dirtyBits: Int,
    private val onPaymentSelected: (Int?, String) -> Unit,
    private val paymentSheetState: ModalBottomSheetState,
    private val customerState: State<CustomerInformation?>,
    private val sessionStepState: State<Int>,
    private val onDropOffClick: () -> Unit,
    private val onPaymentMethodChanged: (Int?, String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val routeSheetState: ModalBottomSheetState,
    private val distanceFormatter: DisplayDistanceFormatter,
    private val onDeliveryFailedClick: () -> Unit,
    private val onCancelTripClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {


    /**
     * For a function type with a receiver, the receiver arrives as the first parameter of invoke.
     * The lazy list's item scope therefore comes in as scope and is forwarded unchanged.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        renderDeliveryDetail(scope)
    }

    /**
     * with(deliveryInfo) exposes engagementId, giftAttribute, paymentInformation, notes and
     * totalDistance as bare names in the body. Precondition: customerState.value must be non-null
     * whenever this composes. Every read of it uses !!, so a null customer throws instead of
     * rendering a partial screen. This includes the read inside the charge-recipient tap handler,
     * which runs later, at tap time.
     */
    @Composable
    fun renderDeliveryDetail(itemScope: LazyItemScope) =
        with(deliveryInfo) {
            // The background is applied before the padding, so the neutral colour also fills the
            // 16dp inset around the trip-id label.
            Row(
                modifier = Modifier
                    .background(BeColorScheme.neutral25)
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                // A missing engagementId is formatted as trip 0 rather than hiding the label.
                // weight(1f) lets the label take the row's remaining width.
                Text(
                    text = stringResource(R.string.trip_id, engagementId ?: 0),
                    modifier = Modifier
                        .testTag("at_trip_engagement_id")
                        .weight(1f)
                        .padding(end = 16.dp),
                    color = BeColorUsage.textSub,
                    style = BeTypography.labelMediumSemi,
                )
            }
            // The padding comes before the background, so the 8dp top gap stays unpainted and
            // separates this white section from the header above. The later sections repeat the
            // same pattern.
            Column(
                modifier =
                Modifier
                    .padding(top = 8.dp)
                    .background(BeColorScheme.supportWhite)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = stringResource(R.string.delivery_pick_up_point),
                    modifier =
                    Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleBigBold,
                )
                // Receives the current pick-up step as a plain Int read from sessionStepState.
                // Because the State is read here, in composition, a step change recomposes this
                // item and passes the new value down.
                PickUpSession(
                    customerState.value!!,
                    onPickUpStart = onPickUpStart,
                    onPickUpComplete = onPickUpComplete,
                    onPickUpCancel = onPickUpCancel,
                    onPickUpSkip = onPickUpSkip,
                    sessionStepState.value
                )
                Row(
                    modifier = Modifier
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                ) {}
                // Payment selection is reported through onPaymentSelected together with
                // paymentSheetState. This item never opens that sheet itself.
                PaymentSession(
                    customerState.value!!,
                    onPaymentSelected,
                    paymentSheetState
                )
            }
            Column(
                modifier =
                Modifier
                    .padding(top = 8.dp)
                    .background(BeColorScheme.supportWhite)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null giftAttribute counts as not a gift, because only an explicit true
                    // passes the == true check.
                    if (giftAttribute?.isGift == true) {
                        // With the icon, the title starts after 16dp, then 24dp of icon, then 8dp.
                        Image(
                            painter = painterResource(id = R.drawable.ic_gift_delivery),
                            contentDescription = "",
                            modifier =
                            Modifier
                                .testTag("at_gift_icon")
                                .padding(start = 16.dp, end = 8.dp)
                                .height(24.dp)
                                .width(24.dp),
                            contentScale = ContentScale.None,
                        )
                    } else {
                        // Without the icon, the 16dp spacer lines the drop-off title up with the
                        // 16dp start inset used by the other section titles.
                        Spacer(Modifier.width(16.dp))
                    }
                    Text(
                        text = stringResource(R.string.delivery_drop_off_point),
                        modifier =
                        Modifier
                            .padding(end = 16.dp),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleBigBold,
                    )
                }
                // TextUtils.isEmpty is true for both null and "". The row therefore appears only
                // when a non-empty note exists, which is what makes the !! reads below succeed. A
                // note made only of spaces still passes and is shown.
                if (!TextUtils.isEmpty(giftAttribute?.note))
                    Row(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp,
                                bottom = 12.dp
                            )
                            .fillMaxWidth()
                            .background(
                                color = BeColorScheme.extendedOrange100,
                                shape = RoundedCornerShape(4.dp)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = giftAttribute!!.note!!,
                            modifier =
                            Modifier
                                .testTag("at_gift_note")
                                .padding(
                                    start = 16.dp,
                                    top = 8.dp,
                                    end = 16.dp,
                                    bottom = 8.dp
                                ),
                            color = BeColorUsage.textSub,
                            style = BeTypography.bodyBigRegular,
                        )
                    }

                // Drop-off details come from the same non-null customer. Taps inside that section
                // are reported through onDropOffClick.
                DropOffSession(customerState.value!!, onDropOffClick)

                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                ) {}

                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Negative charges are shown as zero
                    val chargeRecipientAmount = (paymentInformation?.chargeRecipient ?: 0).coerceAtLeast(0).toDouble()

                    // Resolved once during composition so the same label string can be shown as
                    // text and also passed to the tap callback.
                    val chargeRecipientString = stringResource(R.string.payment_info_charge_recipient)

                    Text(
                        text = chargeRecipientString,
                        color = BeColorUsage.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BeTypography.titleMediumBold
                    )
                    // The weighted spacer absorbs the free width, pushing the amount and arrow to
                    // the row's end edge whatever the label's length.
                    Spacer(modifier = Modifier.weight(1f))
                    // Only this inner row, holding the amount and the arrow, is tappable; the
                    // label on the left is not.
                    Row(
                        modifier = Modifier.pointerInput(Unit) {
                            // On each tap, the caller is first told the customer's current
                            // paymentMethodId (which may be null) and the charge-recipient label.
                            // Only then is the route sheet opened. show() suspends and the tap
                            // handler is not a coroutine, so the call is launched on the supplied
                            // coroutineScope.
                            detectTapGestures(onTap = {
                                onPaymentMethodChanged(
                                    customerState.value!!.paymentMethodId,
                                    chargeRecipientString
                                )
                                coroutineScope.launch {
                                    routeSheetState.show()
                                }
                            })
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = chargeRecipientAmount.formatCurrencyValue(),
                            color = BeColorUsage.textDefault,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = BeTypography.titleMediumBold
                        )
                        Image(
                            painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                            contentDescription = "",
                            modifier = Modifier
                                .height(32.dp)
                                .width(32.dp),
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                        )
                    }
                }
            }

            // Both a null notes value and an empty one skip the whole section, so the !! on the
            // note text below only runs on a non-empty string.
            if (notes?.isNotEmpty() == true){
                Column(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .background(BeColorScheme.supportWhite)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = stringResource(R.string.note),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleBigBold,
                    )
                    Text(
                        text = notes!!,
                        modifier =
                        Modifier
                            .testTag("at_order_note")
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                        color = BeColorUsage.textSub,
                        style = BeTypography.bodyBigRegular,
                    )
                }
            }

            // A missing earningAmount or preTipAmount is shown as 0.0 instead of hiding the
            // section. A missing currentOrder shows both as 0.0 as well.
            EarningSession(
                showRevampedWith4S = earningEnabled,
                earningAmount = customerState.value!!.currentOrder?.earningAmount ?: 0.0,
                preTipAmount = customerState.value!!.currentOrder?.preTipAmount ?: 0.0
            )

            // Trip details list the service type name and the total distance, each as a label on
            // the left and a value on the right.
            Column(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .background(BeColorScheme.supportWhite)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = stringResource(R.string.trip_details),
                    modifier = Modifier
                        .padding(16.dp),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleBigBold,
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = stringResource(R.string.service),
                        modifier =
                        Modifier
                            .padding(end = 8.dp)
                            .weight(1f),
                        color = BeColorUsage.textSub,
                        style = BeTypography.bodyBigRegular,
                    )
                    Text(
                        text = customerState.value!!.serviceTypeName,
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodyBigRegular,
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = stringResource(R.string.trip_distance),
                        modifier =
                        Modifier
                            .padding(end = 8.dp)
                            .weight(1f),
                        color = BeColorUsage.textSub,
                        style = BeTypography.bodyBigRegular,
                    )
                    // The formatter's output is lowercased with Locale.ROOT, so the result does
                    // not change with the device language (for example, Turkish dotted and dotless
                    // i rules are not applied).
                    Text(
                        text = distanceFormatter.format(totalDistance).lowercase(Locale.ROOT),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodyBigRegular,
                    )
                }
                // An empty row with 16dp padding on every side takes up 32dp of height. It acts as
                // bottom spacing for the trip-details section.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {}
            }

            // Exactly one action button is shown. A trip that has started offers the secondary
            // delivery-failed action; one that has not started offers the ghost cancel-trip
            // action. The choice follows isStartedTrip on the current customer state and changes
            // when that State recomposes the item.
            if (customerState.value!!.isStartedTrip) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // A tap only invokes onDeliveryFailedClick. Any confirmation or state change
                    // is up to the caller.
                    BeButton(
                        uiState =
                        ButtonUiState(
                            label = stringResource(id = R.string.delivery_failed),
                            type = ButtonType.SECONDARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                        ),
                        onClick = {
                            onDeliveryFailedClick()
                        },
                    )
                }
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // A tap only invokes onCancelTripClick. The trip is not cancelled inside this
                    // class.
                    BeButton(
                        uiState =
                        ButtonUiState(
                            label = stringResource(id = R.string.cancel_trip),
                            type = ButtonType.GHOST,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                        ),
                        onClick = {
                            onCancelTripClick()
                        },
                    )
                }
            }
        }

}
