package xyz.sytera.ui.dispatch.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import kotlin.Pair
import kotlin.Triple
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus
import xyz.be.model.PaymentMethod
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage

@Composable
fun getAddress(information: CustomerInformation): Pair<String, String> {
    // Picks the leg shown: pickup until the trip is started, then the first drop-off, and the
    // in-progress drop-off whenever one exists. The other helpers here repeat this test, so change
    // them together.
    return when {
        !information.inStartedMode && information.dropOffInProgress == null -> information.getPickUpAddressPair
        information.dropOffInProgress == null -> information.getFirstDropOffAddressPair
        else ->
            information.getDropOffInProgressAddressPair
    }
}

@Composable
fun getAddressIcon(information: CustomerInformation): Triple<Int, ColorFilter?, Int?> {
    return when {
        !information.inStartedMode && information.dropOffInProgress == null ->
            Triple(
                R.drawable.be_ics_picon_shopping_box_ribbon24,
                ColorFilter.tint(BeColorUsage.iconInfo),
                null,
            )

        // On multi-drop trips the third value is the stop's priority, shown as a badge number. It
        // falls back to 0 when the chosen drop-off has no information.
        information.isDeliveryMultiple() ->
            Triple(
                R.drawable.be_ics_picon_dropoffpinstop24,
                null,
                (if (information.dropOffInProgress == null) information.firstDropOffInformation else information.dropOffInProgress)?.priority ?: 0,
            )

        else ->
            Triple(
                R.drawable.be_ics_picon_map_pin24,
                ColorFilter.tint(BeColorUsage.iconError),
                null,
            )
    }
}

@Composable
fun getButtonStatus(information: CustomerInformation): String =
    when (information.engagementStatus) {
        EngagementStatus.DEFAULT.value, EngagementStatus.ACCEPTED.value ->
            stringResource(R.string.delivery_button_status_arrived_pick_up_point)

        // ARRIVED splits on whether a drop-off has begun. Every status not listed falls through to
        // the started-delivery text.
        EngagementStatus.ARRIVED.value ->
            if (information.dropOffInProgress == null) {
                stringResource(R.string.delivery_button_status_picking_up)
            } else {
                stringResource(R.string.delivery_button_status_start_delivery)
            }

        else ->
            stringResource(R.string.delivery_button_status_started_delivery)
    }

@Composable
fun getButtonTag(information: CustomerInformation): String =
    when (information.engagementStatus) {
        EngagementStatus.DEFAULT.value, EngagementStatus.ACCEPTED.value ->
            "at_button_action_arrived_pick_up_point"

        // Branches mirror getButtonStatus one to one, so each label keeps a stable tag.
        EngagementStatus.ARRIVED.value ->
            if (information.dropOffInProgress == null) {
                "at_button_action_take_photo"
            } else {
                "at_button_action_start_delivery"
            }

        else ->
            "at_button_action_confirm_delivery"
    }

/**
 * Not composable, so it can be called outside composition. A missing name gives "".
 */
fun getUserName2(information: CustomerInformation): String {
    return when {
        !information.inStartedMode && information.dropOffInProgress == null -> information.pickUpInformation.userName
        information.dropOffInProgress == null -> information.firstDropOffInformation.userName
        else -> information.dropOffInProgress!!.userName
    } ?: ""
}

@Composable
fun getCurrentUserIcon(information: CustomerInformation): Int =
    if (!information.inStartedMode && information.dropOffInProgress == null) {
        R.drawable.be_ics_picon_user_payor24
    } else {
        R.drawable.be_ics_picon_user_payee24
    }

@Composable
fun getDeliveryStatus(information: CustomerInformation): Pair<String, Color> {
    return when (information.engagementStatus) {
        EngagementStatus.DEFAULT.value, EngagementStatus.ACCEPTED.value ->
            Pair(
                stringResource(R.string.delivery_status_arrived_pick_up_point),
                BeColorUsage.textWarning,
            )

        EngagementStatus.ARRIVED.value ->
            if (information.dropOffInProgress == null) {
                Pair(
                    stringResource(R.string.delivery_status_picking_up),
                    BeColorUsage.textInfo,
                )
            } else {
                Pair(
                    stringResource(R.string.delivery_status_start_delivery),
                    BeColorScheme.primaryYellow600,
                )
            }

        else ->
            Pair(
                stringResource(R.string.delivery_status_started_delivery),
                BeColorScheme.extendedMagenta500,
            )
    }
}

@Composable
fun getPaymentInfo(information: CustomerInformation): Pair<String, Color> {
    var color = BeColorUsage.textDefault
    val paymentInfo =
        when {
            !information.inStartedMode && information.dropOffInProgress == null -> {
                val reimburseSender = information.paymentInformation?.reimburseSender ?: 0
                val chargeSender = information.paymentInformation?.chargeSender ?: 0
                // A positive reimbursement takes precedence over the charge and is coloured as a
                // warning. A negative charge is shown as 0, e.g. reimburse 0 and charge -5000
                // gives 0.
                if (reimburseSender > 0) {
                    color = BeColorUsage.textWarning
                    reimburseSender.toDouble()
                } else {
                    color = BeColorUsage.textDefault
                    (if (chargeSender >= 0) chargeSender else 0).toDouble()
                }
            }

            else ->
                (information.dropOffInProgress?.paymentInformation?.chargeRecipient ?: 0).toDouble()
        }

    return Pair(formatCurrencyValue(paymentInfo), color)
}

@Composable
fun getPaymentInfoTitle(information: CustomerInformation) =
    when {
        !information.inStartedMode && information.dropOffInProgress == null -> {
            val reimburseSender = information.paymentInformation?.reimburseSender ?: 0
            // Uses the same reimburseSender > 0 test as getPaymentInfo so the title matches the
            // amount shown.
            if (reimburseSender > 0) {
                stringResource(R.string.payment_info_reimburse_sender)
            } else {
                stringResource(R.string.payment_info_charge_sender)
            }
        }

        else ->
            stringResource(R.string.payment_info_charge_recipient_dots_mark)
    }

/**
 * Labels are fixed strings, not resources, so this can run outside composition.
 */
fun getPaymentMethodLabel(information: CustomerInformation): Pair<String, Color> {
    return when {
        information.paymentMethod == PaymentMethod.VNPAY_QR.value ->
            Pair(
                "Quét mã",
                BeColorScheme.neutral900,
            )

        information.paymentMethod == PaymentMethod.CASH.value ->
            Pair(
                "Tiền mặt",
                BeColorScheme.extendedGreen500,
            )

        information.paymentMethod == PaymentMethod.CARD.value || information.paymentMethod == PaymentMethod.SMART_PAY.value
            || information.paymentMethod == PaymentMethod.BE_CREDIT.value || information.paymentMethod == PaymentMethod.CORP.value ->
            Pair(
                "Thẻ/ví",
                BeColorScheme.extendedBlue500,
            )

        else -> Pair(
            "", Color.Transparent
        )
    }
}

private fun State<CustomerInformation>.getCustomerInformation() = this.value

private fun State<Boolean>.getBooleanState() = this.value

private fun State<Int>.getIntState() = this.value

private fun State<Boolean>.getFlagState() = this.value
