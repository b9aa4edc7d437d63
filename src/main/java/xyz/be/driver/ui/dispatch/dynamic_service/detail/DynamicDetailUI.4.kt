package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.model.PaymentMethod
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemKey
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun FareSummarySection(modifier: Modifier, data: DisplayItems) {
    Column(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // A null or empty list renders nothing. Items render in list order, and keys not matched
        // below are skipped.
        data.items?.takeIf { it.isNotEmpty() }?.forEach { items ->
            when (items.key) {
                TripItemKey.KEY_FARE_UPDATE_NOTE.key -> {
                    Card(
                        modifier = Modifier
                            .padding(top = 4.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        backgroundColor = BeColorScheme.primaryYellow100,
                        elevation = 0.dp,
                    ) {
                        FareUpdateNoteContent(items)
                    }
                }
                TripItemKey.KEY_PREFERRED_PAYMENT_MODE.key -> {
                    Row(
                        modifier = Modifier.padding(bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight lets the label take the remaining width, so the payment badge
                        // sits at the row's end.
                        Text(
                            text = items.label ?: "",
                            modifier = Modifier
                                .testTag("at_payment_title")
                                .weight(1F),
                            color = BeColorUsage.textDefault,
                            style = BeTypography.bodyBigRegular
                        )

                        // The value is parsed as an integer payment method code. Codes outside the
                        // listed methods give an empty label on a transparent badge.
                        val (paymentName, bgColor) = when ((items.value ?: "").toInt()) {
                            PaymentMethod.VNPAY_QR.value -> { "Quét mã" to BeColorScheme.neutral900 }
                            PaymentMethod.CASH.value -> { "Tiền mặt" to BeColorScheme.extendedGreen500 }
                            // These four methods share one badge label and colour.
                            PaymentMethod.CARD.value,
                            PaymentMethod.SMART_PAY.value,
                            PaymentMethod.BE_CREDIT.value,
                            PaymentMethod.CORP.value -> { "Thẻ/ví" to BeColorScheme.extendedBlue500  }
                            else -> "" to Color.Transparent
                        }
                        Card(
                            shape = RoundedCornerShape(6.dp),
                            backgroundColor = bgColor,
                            elevation = 0.dp,
                        ) {
                            PaymentModeContent(title = paymentName)
                        }
                    }
                }
                TripItemKey.KEY_TO_PAY.key -> {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = items.label ?: "",
                            modifier = Modifier
                                .weight(1F)
                                .testTag("at_cash_collecting"),
                            color = BeColorUsage.textDefault,
                            style = BeTypography.titleMediumBold
                        )
                        // The caller's modifier is applied here, to the value-and-icon row, not to
                        // the outer column.
                        Row(
                            modifier = modifier,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = items.value ?: "",
                                modifier = Modifier.testTag("at_cash_value"),
                                color = BeColorUsage.textSub,
                                style = BeTypography.titleMediumBold
                            )
                            // ContentScale.None draws the icon at its own size inside the fixed
                            // 32dp box, without scaling it to fit.
                            Image(
                                painter = painterResource(R.drawable.be_ics_picon_arrows_expand_less24),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(32.dp)
                                    .width(32.dp)
                                    .testTag("at_icon_expand"),
                                contentScale = ContentScale.None,
                                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                            )
                        }
                    }
                }
                // This matches the to-pay row, including its test tags, except that the value is
                // drawn in orange instead of the sub text colour.
                TripItemKey.KEY_TO_REIMBURSE.key -> {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = items.label ?: "",
                            modifier = Modifier
                                .weight(1F)
                                .testTag("at_cash_collecting"),
                            color = BeColorUsage.textDefault,
                            style = BeTypography.titleMediumBold
                        )
                        Row(
                            modifier = modifier,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = items.value ?: "",
                                modifier = Modifier.testTag("at_cash_value"),
                                color = BeColorScheme.extendedOrange500,
                                style = BeTypography.titleMediumBold
                            )
                            Image(
                                painter = painterResource(R.drawable.be_ics_picon_arrows_expand_less24),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(32.dp)
                                    .width(32.dp)
                                    .testTag("at_icon_expand"),
                                contentScale = ContentScale.None,
                                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                            )
                        }
                    }
                }
                TripItemKey.KEY_CASHLESS_NOTE.key -> {
                    // A null or empty note value produces no card.
                    if (!items.value.isNullOrEmpty()) {
                        val message = items.value ?: ""
                        var boldText = ""
                        // Only the last <b>…</b> span is kept as the bold text. The plain prefix
                        // is everything before the first "<b>", and text after the closing tag is
                        // not shown. For example, "Pay <b>50k</b> now" renders "Pay " followed by
                        // bold "50k".
                        val pattern = "<b>(.*?)</b>"
                        val regex = Regex(pattern)
                        regex.findAll(message).forEach {
                            if (it.groupValues.isNotEmpty()) {
                                boldText = it.groupValues[1]
                            }
                        }
                        // If the message has no <b>…</b> span, no card is shown for this note.
                        if (boldText.isNotEmpty()) {
                            val textBegin =
                                message.substring(0, message.indexOf("<b>"))
                            val note = buildAnnotatedString {
                                append(textBegin)
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(boldText)
                                }
                            }
                            Card(
                                modifier = Modifier
                                    .padding(top = 8.dp, bottom = 8.dp)
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(4.dp),
                                backgroundColor = BeColorScheme.extendedBlue100,
                                elevation = 0.dp,
                            ) {
                                CashlessNoteContent(note)
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }

}
