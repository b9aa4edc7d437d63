/*
 * Builds a payment breakdown panel for a scheduled ride from one PaymentDetail: a title, an
 * optional payment-method badge, a row for each visible non-zero item, and an optional highlighted
 * note. Data flows one way from paymentDetail into composables, and no state is kept between
 * recompositions. The items list is scanned three times: for the shown payment-mode item, for the
 * fare item, and to draw rows. The fare item's range decides how the promotion row reads. The note
 * is split by getListString into text parts with font weights, which become spans of a single
 * annotated string.
 */
package xyz.be.driver.ui.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.driver.ui.endride.getListString
import xyz.be.model.PaymentDetail
import xyz.be.model.PaymentDetailItem
import xyz.be.model.PaymentDetailItemKey
import xyz.be.model.PaymentMethod
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Entries of paymentDetail.items may be null; both lookups and the row loop pass over null
 * entries.
 */
@Composable
fun SchedulePaymentDetailUI(paymentDetail: PaymentDetail) {
    // Padding before background leaves an 8dp top gap outside the white area. The 16dp padding
    // after it sits inside the white area.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(BeColorScheme.supportWhite)
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // An empty title falls back to the payment_fee string resource and is cut to one
        // ellipsized line.
        Text(
            text = paymentDetail.text.ifEmpty { stringResource(R.string.payment_fee) },
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            modifier = Modifier.fillMaxWidth(),
            style = BeTypography.titleBigBold,
            color = BeColorUsage.textDefault
        )

        // Only the first item with key item_payment_mode and isShow true is used, and later
        // matches are ignored. For a null entry, it?.itemKey is null, so the entry never matches.
        val paymentModeItem: PaymentDetailItem? = paymentDetail.items.firstOrNull {
            it?.itemKey == PaymentDetailItemKey.item_payment_mode && it.isShow
        }
        if (paymentModeItem != null) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) fills the leftover width, which pushes the badge to the end of the
                // row.
                Text(
                    text = paymentModeItem.text.ifEmpty { stringResource(R.string.payment) },
                    modifier = Modifier
                        .weight(1f),
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.textDefault
                )

                // These are the defaults. If the method code matches no case, the badge Card is
                // still drawn, but it is transparent and has empty text.
                var paymentTitle = ""
                var paymentIcon: Color = Color.Transparent
                // value is a Double truncated by toInt before the comparison, so 2.9 is matched as
                // 2.
                when (paymentModeItem.value.toInt()) {
                    PaymentMethod.VNPAY_QR.value -> {
                        paymentIcon = BeColorScheme.neutral900
                        paymentTitle = "Quét mã"
                    }

                    PaymentMethod.CASH.value -> {
                        paymentIcon = BeColorScheme.extendedGreen500
                        paymentTitle = "Tiền mặt"
                    }

                    // These four method codes share one colour and one label.
                    PaymentMethod.CARD.value,
                    PaymentMethod.SMART_PAY.value,
                    PaymentMethod.BE_CREDIT.value,
                    PaymentMethod.CORP.value -> {
                        paymentIcon = BeColorScheme.extendedBlue500
                        paymentTitle = "Thẻ/ví"
                    }

                    else -> {}
                }

                Card(
                    shape = RoundedCornerShape(4.dp),
                    backgroundColor = paymentIcon,
                    elevation = 0.dp
                ) {
                    Text(
                        text = paymentTitle,
                        modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                        style = BeTypography.bodyMediumRegular,
                        color = BeColorScheme.supportWhite
                    )
                }
            }
        }
        // The isShow check is not applied here, so a hidden fare item still decides how the promo
        // row reads.
        val fareItem: PaymentDetailItem? = paymentDetail.items.firstOrNull {
            it?.itemKey == PaymentDetailItemKey.item_fare
        }
        // The payment-mode item is skipped here because it is already shown as the badge row
        // above.
        paymentDetail.items.forEach { item ->
            if (item == null) return@forEach
            if (item.itemKey == PaymentDetailItemKey.item_payment_mode) return@forEach

            // Only an exact 0.0 is skipped, so a shown item with value 0.01 still gets a row.
            if (item.value == 0.0 || !item.isShow) {
                return@forEach
            }
            if (item.itemKey == PaymentDetailItemKey.item_to_pay) {
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                }

            }

            // The label's test tag includes the item key, so each row can be found by its key.
            Row(
                modifier = Modifier.padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.text,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    modifier = Modifier
                        .weight(1f)
                        .testTag("at_item--${item.itemKey}"),
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.textDefault
                )
                // For example, a fare with value 100000 and upperValue 120000 shows both formatted
                // amounts joined by " - ". If upperValue is 100000 or less, only the formatted
                // value is shown.
                val value = when (item.itemKey) {
                    PaymentDetailItemKey.item_fare -> {
                        if (item.upperValue > item.value) {
                            formatCurrencyValue(item.value) + " - " + formatCurrencyValue(item.upperValue)
                        } else {
                            formatCurrencyValue(item.value)
                        }
                    }

                    // When the fare is a range, the promo amount is replaced by the
                    // promotion_applied text. With no fare item, both bounds default to 0.0, so
                    // the formatted promo amount is shown.
                    PaymentDetailItemKey.item_promo_fee -> {
                        val fareUpperValue = fareItem?.upperValue ?: 0.0
                        val fareValue = fareItem?.value ?: 0.0
                        if (fareUpperValue > fareValue) {
                            stringResource(R.string.promotion_applied)
                        } else {
                            formatCurrencyValue(item.value)
                        }
                    }

                    else -> {
                        formatCurrencyValue(item.value)
                    }
                }
                // Every value Text carries the same tag, so tests can tell rows apart only through
                // the label's keyed tag.
                Text(
                    text = value,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    modifier = Modifier.testTag("at_cash_value"),
                    style = BeTypography.titleSmallBold,
                    color = BeColorUsage.textDefault
                )
            }
        }

        // The note card appears only if the first part is non-empty. Later parts are not checked
        // before they are appended.
        val listNote = getListString(paymentDetail.note, paymentDetail.noteHighlight)
        if (listNote[0].first.isNotEmpty()) {
            Card(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = BeColorScheme.extendedBlue100,
                elevation = 0.dp
            ) {
                // Each note part is drawn with its own font weight
                Text(
                    text = buildAnnotatedString {
                        // Each pair is split into its text and the weight used for that span, and
                        // spans are appended in list order.
                        listNote.forEach { (part, weight) ->
                            withStyle(SpanStyle(fontWeight = weight)) {
                                append(part)
                            }
                        }
                    },
                    modifier = Modifier.padding(8.dp),
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.textDefault
                )
            }
        }
    }
}
