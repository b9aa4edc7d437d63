package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.ui.endride.CustomBottomSheet
import xyz.be.driver.ui.endride.getListString
import xyz.be.model.CustomerInformation
import xyz.be.model.PaymentDetail
import xyz.be.model.PaymentDetailItem
import xyz.be.model.PaymentDetailItemType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Lays out one payment breakdown as a single column: each body row, in list order, picks its
 * composable from its type, and the footer comes last.
 */
@ExperimentalMaterialApi
@Composable
fun ContentPayment(paymentDetail: PaymentDetail) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Walks the body by index, so rows appear in list order; an empty body leaves only the
        // footer, or nothing at all.
        for (i in paymentDetail.body.indices) {
            val item = paymentDetail.body[i]
            // Null entries and rows whose isShow is false are skipped without leaving any space.
            if (item != null && item.isShow) {
                item.run {
                    // A type other than these four falls into the empty else branch and draws
                    // nothing, so a new row type shows only once it gets its own branch here.
                    when (type) {
                        PaymentDetailItemType.item_header -> {
                            ItemHeader(this)
                        }
                        PaymentDetailItemType.item_text -> {
                            ItemText(this)
                        }
                        PaymentDetailItemType.item_line -> {
                            ItemLine()
                        }
                        PaymentDetailItemType.item_info -> {
                            ItemInfo(this)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // The footer is optional and sits outside the body list, so it is always drawn after every
        // body row, however the body is ordered.
        val footer = paymentDetail.footer
        if (footer != null && footer.isShow) {
            ItemFooter(footer)
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun ItemFooter(item: PaymentDetailItem) {
    // Draws an 8dp neutral band across the full width. The padding comes before the background, so
    // the 8dp gap above the band stays uncoloured.
    Row(
        modifier = Modifier.padding(top = 8.dp)
            .background(color = BeColorScheme.neutral25)
            .height(8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
    }
    Row(
        modifier = Modifier.background(color = BeColorScheme.supportWhite)
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The footer's label style depends on its type: a header-typed footer uses the bold title
        // style in the default colour, and any other type uses the regular body style in the sub
        // colour.
        val textStyle = if (item.type == PaymentDetailItemType.item_header
            ) BeTypography.titleMediumBold else BeTypography.bodyBigRegular
        val textColor = if (item.type == PaymentDetailItemType.item_header
            ) BeColorUsage.textDefault else BeColorUsage.textSub
        // Only the amount changes colour with isHighlight. The label keeps the colour chosen
        // above.
        val textHighlightColor = if (item.isHighlight) BeColorScheme.extendedOrange500 else BeColorUsage.textDefault
        Text(
            text = item.text,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
        // In a Row, weighted children are measured after the others, so the spacer takes whatever
        // width the two texts leave. This pushes the amount to the right edge.
        Spacer(Modifier.weight(1f))
        Text(
            text = item.value.formatCurrencyValue(),
            color = textHighlightColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BeTypography.titleBigSemi
        )
    }
}

@ExperimentalMaterialApi
@Composable
fun ItemHeader(item: PaymentDetailItem) {
    // Header row: the label is bold on the left and the formatted amount is on the right, both
    // kept to one line with an ellipsis.
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 4.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = item.text,
            color = BeColorUsage.textDefault,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BeTypography.titleMediumBold
        )
        Spacer(Modifier.weight(1f))
        Text(
            text = item.value.formatCurrencyValue(),
            color = BeColorUsage.textDefault,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BeTypography.titleMediumSemi
        )
    }
    // The divider has no horizontal padding, so it spans the full width. ItemLine's divider, by
    // contrast, is inset 16dp on each side.
    if (item.hasDivider) {
        Row(
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp)
                .background(color = BeColorScheme.neutral25)
                .height(1.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun ItemInfo(item: PaymentDetailItem) {
    // The code uses each pair from getListString in two ways: first is appended as text, and
    // second is used as that span's font weight.
    val listText = getListString(item.text, item.textHighlight)
    // Only the first pair's text is checked. If it is empty, the whole card is skipped, even when
    // later pairs hold text. The list must have at least one element, or indexing [0] throws.
    if (listText[0].first.isNotEmpty()) {
        Card(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 4.dp).fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = BeColorScheme.extendedBlue100,
            elevation = 0.dp
        ) {
            // Builds one annotated string in which every pair becomes a span. All spans share the
            // same colour, size and spacing and differ only by weight.
            val annotatedString = buildAnnotatedString {
                for (string in listText) {
                    withStyle(SpanStyle(
                        color = BeColorUsage.textDefault,
                        fontSize = 16.sp,
                        fontWeight = string.second,
                        letterSpacing = 0.sp
                    )) {
                        append(string.first)
                    }
                }
            }
            Text(
                text = annotatedString,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
            )
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun ItemLine() {
    // Draws a 1dp neutral rule. The padding is applied before the background, so the rule is inset
    // 16dp on each side with 8dp above and 4dp below.
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 4.dp)
            .background(color = BeColorScheme.neutral25)
            .height(1.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
    }
}

@ExperimentalMaterialApi
@Composable
fun ItemText(item: PaymentDetailItem) {
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 4.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Text rows show the label in the sub colour with the regular body style. The amount uses
        // the same semi-bold style as headers.
        Text(
            text = item.text, color = BeColorUsage.textSub,
            overflow = TextOverflow.Ellipsis, maxLines = 1,
            style = BeTypography.bodyBigRegular
        )
        Spacer(Modifier.weight(1f))
        Text(
            text = item.value.formatCurrencyValue(),
            color = BeColorUsage.textDefault,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BeTypography.titleMediumSemi
        )
    }
}

@ExperimentalMaterialApi
@Composable
fun PaymentReceiverBottomSheet(
    cusInfo: CustomerInformation,
    onClick: () -> Unit,
    sheetState: ModalBottomSheetState
) {
    // The scope is remembered across recompositions, so the hide coroutine launched from the
    // callback belongs to this composable's lifetime.
    val coroutineScope = rememberCoroutineScope()
    // The drop-off in progress takes priority. The first drop-off's detail is used only when no
    // drop-off is in progress.
    val paymentDetail = if (cusInfo.dropOffInProgress != null) {
        cusInfo.dropOffInProgress!!.paymentDetail
    } else {
        cusInfo.firstDropOffInformation.paymentDetail
    }
    // When the chosen detail is null, no sheet is composed at all. When it is present, its header
    // must also be non-null, because !! throws on a null header.
    if (paymentDetail != null) {
        CustomBottomSheet(paymentDetail.header!!.text, sheetState, content = {
            ContentPayment(paymentDetail)
        }) {
            // hide() is a suspend function, so it runs in a coroutine. onClick is called only
            // after hide() returns, which means the caller sees the sheet already dismissed.
            coroutineScope.launch {
                sheetState.hide()
                onClick()
            }
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun PaymentReceiverSmartLogisticBottomSheet(
    cusInfo: CustomerInformation,
    onClick: () -> Unit,
    sheetState: ModalBottomSheetState
) {
    val coroutineScope = rememberCoroutineScope()
    // Reads the receiver detail from the current order. A missing order and a missing detail both
    // lead to no sheet.
    val paymentDetail = cusInfo.currentOrder?.receiverPaymentDetail
    if (paymentDetail != null) {
        CustomBottomSheet(paymentDetail.header!!.text, sheetState, content = {
            ContentPayment(paymentDetail)
        }) {
            coroutineScope.launch {
                sheetState.hide()
                onClick()
            }
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun PaymentSenderBottomSheet(
    cusInfo: CustomerInformation,
    onClick: () -> Unit,
    sheetState: ModalBottomSheetState
) {
    val coroutineScope = rememberCoroutineScope()
    // The sender's detail is read straight from the customer information rather than from an order
    // or a drop-off.
    val paymentDetail = cusInfo.paymentDetail
    if (paymentDetail != null) {
        CustomBottomSheet(paymentDetail.header!!.text, sheetState, content = {
            ContentPayment(paymentDetail)
        }) {
            coroutineScope.launch {
                sheetState.hide()
                onClick()
            }
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun PaymentSenderSmartLogisticBottomSheet(
    cusInfo: CustomerInformation,
    onClick: () -> Unit,
    sheetState: ModalBottomSheetState
) {
    val coroutineScope = rememberCoroutineScope()
    // Same flow as the receiver variant, but it reads the sender detail from the current order.
    // The header must again be non-null.
    val paymentDetail = cusInfo.currentOrder?.senderPaymentDetail
    if (paymentDetail != null) {
        CustomBottomSheet(paymentDetail.header!!.text, sheetState, content = {
            ContentPayment(paymentDetail)
        }) {
            coroutineScope.launch {
                sheetState.hide()
                onClick()
            }
        }
    }
}
