/*
 * Builds the Compose screen a driver sees for an incoming dispatched trip: a dark full-screen
 * column with an app bar, a scrollable body of cards, a progress indicator and an accept button.
 * Data arrives as a State<RequestRideInfo>. The top-level composable passes dispatchData's
 * tripInfo list to TripInfoSection, which renders each item as a location row, and its generalInfo
 * list to GeneralInfoSection, which picks a row style per item key through InfoSection. Location
 * rows split their label into a bold head and a muted tail via getAddressPair. Further composables
 * render payment, warning and waiting-fee rows from the same DisplayItems type, and many nodes
 * carry test tags.
 */
package xyz.be.driver.ui.triprequest.share_service

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import xyz.be.model.PaymentMethod
import xyz.be.model.RequestRideInfo
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemKey
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import java.util.Locale

/**
 * Reading dataState.value and progressState.value inside this body subscribes it to both states,
 * so a new ride info or a new progress value recomposes the screen. The reject callback goes to
 * the app bar and the accept callback to the bottom button. The opt-in is required because
 * testTagsAsResourceId is marked experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DynamicDispatchUI(
    dataState: State<RequestRideInfo>,
    progressState: State<Float>,
    onAcceptClickListener: () -> Unit,
    onRejectClickListener: () -> Unit,
) {
    // Setting testTagsAsResourceId on the root exposes every testTag below it as a resource id to
    // UI automation tools such as UiAutomator.
    Column(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxSize()
            .background(color = BeColorScheme.neutral900)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        AppBarLayout(onRejectClickListener)
        // Divider below the app bar
        Row(
            modifier = Modifier
                .background(BeColorScheme.neutral800)
                .height(1.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
        }
        Box(modifier = Modifier.height(16.dp))
        // weight(1f) gives the list all the height left after the app bar, spacers, progress
        // indicator and button. Those stay pinned in place and only the cards scroll.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // When dispatchData is null the list has no items and stays blank. A null tripInfo or
            // generalInfo list becomes empty, which still draws an empty padded card.
            dataState.value.dispatchData?.let { dispatchData ->
                item {
                    TripInfoSection(displayItems = dispatchData.tripInfo.orEmpty())
                }
                item {
                    GeneralInfoSection(displayItems = dispatchData.generalInfo.orEmpty())
                }
            }
        }
        Box(modifier = Modifier.height(16.dp))
        ProgressIndicatorComponent(progressState.value)
        // The accept button appears only when both dispatchData and its buttonTitle are non-null.
        // Otherwise onAcceptClickListener is not attached to anything on screen.
        dataState.value.dispatchData?.buttonTitle?.let {
            ActionButton(buttonTitle = it, onClick = onAcceptClickListener)
        }
    }
}

/**
 * Draws an orange warning strip only when the item's key equals the speed-limit tag string. Any
 * other item produces nothing. The label is weighted to fill the row width.
 */
@Composable
fun WarningSection(data: DisplayItems) {
    if (data.key == TripItemTag.TAG_SPEED_LIMIT.tag) {
        Row(
            modifier = Modifier
                .background(BeColorScheme.extendedOrange100)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.label ?: "",
                color = BeColorUsage.textWarning,
                style = BeTypography.labelBigSemi,
                modifier = Modifier
                    .testTag("at_limit_speed--${data.value ?: 0}")
                    .weight(1f, true)
            )
        }
    }
}

/**
 * Chooses one of three row styles by comparing data.key with the trip-info and partner keys.
 * Trip-info and partner rows are yellow, show only the label and differ only in their testTag.
 * Every other key gets a blue label/value row.
 */
@Composable
fun InfoSection(data: DisplayItems) {
    if (data.key == TripItemKey.KEY_TRIP_INFO.key) {
        Row(
            modifier = Modifier
                .background(BeColorScheme.primaryYellow100)
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.label ?: "",
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("at_trip_info")
            )
        }
    } else if (data.key == TripItemKey.KEY_PARTNER.key) {
        Row(
            modifier = Modifier
                .background(BeColorScheme.primaryYellow100)
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.label ?: "",
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("at_partner_info")
            )
        }
    } else {
        // In this default row the label takes weight 1f, which pushes the value to the right edge.
        Row(
            modifier = Modifier
                .background(BeColorScheme.extendedBlue100)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.label ?: "",
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular,
                modifier = Modifier
                    .testTag("at_label")
                    .weight(1f, true)
            )
            // The value text is skipped for null or "", so a label-only item ends with no empty
            // text node.
            if (!data.value.isNullOrEmpty()) {
                Text(
                    text = data.value ?: "",
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleMediumSemi,
                    modifier = Modifier
                        .testTag("at_value")
                )
            }
        }
    }
}

/**
 * Draws one stop: an optional 24dp icon loaded from data.value, then the label as a single styled
 * text of up to five lines, cut with an ellipsis.
 */
@Composable
fun LocationDetailSection(data: DisplayItems) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // data.value is the image model. A null value omits the icon, so the text starts at
            // the row's start padding.
            data.value?.let {
                AsyncImage(
                    modifier = Modifier
                        .testTag("at_icon_stop_point")
                        .height(24.dp)
                        .width(24.dp),
                    model = it,
                    contentDescription = "",
                    contentScale = ContentScale.FillWidth
                )
            }
            val annotatedString = buildAnnotatedString {
                withStyle(style = ParagraphStyle(lineHeight = 24.sp)) {
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        // Both arguments are the same label, so getAddressPair compares the label
                        // with its own first comma group. For example, "12 Main St, Ward 3, City
                        // 5" yields the head "12 Main St", shown bold with ", " appended.
                        append(
                            getAddressPair(
                                data.label ?: "",
                                data.label ?: ""
                            ).first + ", "
                        )
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textSub,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        // The tail comes from a second, identical getAddressPair call. For "12
                        // Main St, Ward 3, City 5" it is "Ward 3, City", drawn in the sub colour
                        // at normal weight.
                        append(
                            getAddressPair(
                                data.label ?: "",
                                data.label ?: ""
                            ).second
                        )
                    }
                }
            }
            Text(
                modifier = Modifier
                    .testTag("at_address_name_expand_mode")
                    .padding(start = 8.dp),
                text = annotatedString,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
            )
        }
    }
}

/**
 * Lays out up to three columns (preferred payment, earning and pre-tip), choosing each by the
 * item's tag and following list order. Items with any other tag are skipped. A null or empty list
 * returns early, so neither the row nor its divider is drawn.
 */
@Composable
fun PaymentSection(list: List<DisplayItems>?) {
    if (list.isNullOrEmpty()) {
        return
    }
    // IntrinsicSize.Max makes the row as tall as its tallest column. This gives the 1dp
    // separators' fillMaxHeight a finite height to match.
    Row(
        modifier = Modifier
            .padding(top = 12.dp, bottom = 12.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // These flags record which columns were already emitted in this pass, so a separator is
        // drawn only when a column sits to its left. Only the earning and pre-tip columns check
        // them. As a result, payment followed by earning gets a separator, but earning followed by
        // payment gets none.
        var isPreFix = false
        var isEarning = false
        list.forEach { data ->
            when (data.tag) {
                TripItemTag.TAG_PREFERRED_PAYMENT_MODE.tag -> {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = data.label ?: "",
                            color = BeColorUsage.textDefault,
                            style = BeTypography.bodyMediumRegular,
                            modifier = Modifier
                                .padding(bottom = 4.dp)
                        )
                        val paymentTitle: String
                        val background: Color
                        // The value is read as an Int. A null, empty or non-numeric value
                        // falls to the empty title.
                        when ((data.value ?: "").toIntOrNull()) {
                            PaymentMethod.VNPAY_QR.value -> {
                                paymentTitle = "Quét mã"
                                background = BeColorScheme.neutral900
                            }

                            PaymentMethod.CASH.value -> {
                                paymentTitle = "Tiền mặt"
                                background = BeColorScheme.extendedGreen500
                            }

                            // Four methods share the card/wallet chip text and its blue
                            // background.
                            PaymentMethod.CARD.value, PaymentMethod.SMART_PAY.value, PaymentMethod.BE_CREDIT.value, PaymentMethod.CORP.value -> {
                                paymentTitle = "Thẻ/ví"
                                background = BeColorScheme.extendedBlue500
                            }

                            else -> {
                                // An unmatched value gives an empty title on a transparent card,
                                // so the chip is invisible while the label above it still shows.
                                paymentTitle = ""
                                background = Color.Transparent
                            }
                        }
                        Card(
                            shape = RoundedCornerShape(6.dp),
                            backgroundColor = background,
                            elevation = 0.dp
                        ) {
                            Text(
                                text = paymentTitle,
                                color = BeColorScheme.supportWhite,
                                style = BeTypography.labelMediumSemi,
                                modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp)
                            )
                        }
                    }
                    isPreFix = true
                }

                TripItemTag.TAG_EARNING.tag -> {
                    if (isPreFix) {
                        Box(
                            modifier = Modifier
                                .background(color = BeColorScheme.neutral25)
                                .width(1.dp)
                                .fillMaxHeight()
                        )
                    }
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = data.label ?: "",
                            color = BeColorUsage.textDefault,
                            style = BeTypography.bodyMediumRegular,
                            modifier = Modifier
                                .padding(bottom = 4.dp),
                        )
                        Text(
                            text = data.value ?: "",
                            color = BeColorUsage.textDefault,
                            style = BeTypography.labelMediumSemi,
                            modifier = Modifier
                                .testTag("at_earning")
                                .padding(horizontal = 6.dp)
                        )
                    }
                    isEarning = true
                }

                TripItemTag.TAG_PRETIP_AMOUNT.tag -> {
                    // Pre-tip draws its separator if either of the other two columns appeared
                    // earlier in the list.
                    if (isEarning || isPreFix) {
                        Box(
                            modifier = Modifier
                                .background(color = BeColorScheme.neutral25)
                                .width(1.dp)
                                .fillMaxHeight()
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = data.label ?: "",
                            color = BeColorUsage.textDefault,
                            style = BeTypography.bodyMediumRegular,
                            modifier = Modifier
                                .padding(bottom = 4.dp),
                        )
                        // A value of "20.000" is shown as "+20.000" in green. A null value shows
                        // "" with no plus sign.
                        Text(
                            text = data.value?.let { "+".plus(it) } ?: "",
                            color = BeColorScheme.extendedGreen500,
                            style = BeTypography.titleMediumSemi,
                            modifier = Modifier
                                .testTag("at_pretip_amount")
                                .padding(horizontal = 6.dp)
                        )
                    }
                }
            }
        }
    }
    // Divider below the payment row
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .background(color = BeColorScheme.neutral25)
            .height(1.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
    }
}

/**
 * Shows an icon row followed by a divider for a waiting-fee item. The label is split on "#" and
 * blank pieces are dropped. For example, "Fee#5.000#/min" gives "Fee" in plain text, then " 5.000"
 * and " /min" bold in the success colour. With a leading "#", the blank first piece is dropped, so
 * the first non-blank piece is the plain one.
 */
@Composable
private fun WaitingFeeSection(data: DisplayItems) {
    val contents = (data.label ?: "").split("#").filter { !it.isBlank() }
    val isEmpty = contents.isEmpty()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorScheme.supportWhite)
            .padding(horizontal = 16.dp, vertical = 6.5.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // The 8dp end padding sits inside the 24dp size, so the tinted image gets 16dp of width
        // and the padding supplies the gap to the text. data.value is the image model.
        AsyncImage(
            modifier = Modifier
                .size(24.dp)
                .padding(end = 8.dp),
            model = data.value,
            contentDescription = "",
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
        )
        // When every piece is blank, only the icon and the divider remain.
        if (!isEmpty) {
            // The first part is plain text, the following parts are highlighted
            val annotatedString = buildAnnotatedString {
                contents.forEachIndexed { index, content ->
                    if (index == 0) {
                        append(content)
                    } else {
                        withStyle(
                            style = SpanStyle(
                                color = BeColorUsage.textSuccess,
                                fontSize = BeTypography.bodyMediumBold.fontSize,
                                fontWeight = BeTypography.bodyMediumBold.fontWeight,
                                fontFamily = BeTypography.bodyMediumBold.fontFamily
                            )
                        ) {
                            // The leading space separates each highlighted piece from the one
                            // before it, since the split removed the "#" separators.
                            append(" $content")
                        }
                    }
                }
            }
            Text(
                text = annotatedString,
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyMediumRegular
            )
        }
    }
    // Divider below the waiting fee row
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .background(color = BeColorScheme.neutral25)
            .height(1.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
    }
}

/**
 * The testTag and 16dp padding sit on the wrapping Box, not on the button. The button is a
 * full-width, large, primary button whose click is passed straight through.
 */
@Composable
private fun ActionButton(buttonTitle: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .testTag("at_button_accept")
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        BeButton(
            uiState = ButtonUiState(
                type = ButtonType.PRIMARY,
                widthType = ButtonWidthType.FULL,
                state = ButtonState.DEFAULT,
                size = ButtonSize.LARGE,
                title = buttonTitle
            ),
            onClick = onClick,
        )
    }
}

/**
 * Split address to divided form, including address name and address detail.
 * @param addressName mainly address name
 * @param addressDes detail address
 * @return [Pair] of address name and address detail
 * */
fun getAddressPair(addressName: String, addressDes: String): Pair<String, String> {
    var addressDesV2 = addressDes
    // Digits are stripped from the last space-separated word only, so "City 5" ends as "City" and
    // "Road 12B" as "Road B". With no space, lastIndex is -1, the prefix becomes "" and the single
    // word is kept minus its digits, so "District1" becomes "District".
    val list = addressDes.split(" ")
    if (list.isNotEmpty()) {
        val lastPath = list[list.size - 1].replace("(\\d+)".toRegex(), "")
        val lastIndex = addressDesV2.lastIndexOf(" ")
        addressDesV2 = if (lastIndex > 0) addressDesV2.substring(0, lastIndex) else ""
        addressDesV2 = (addressDesV2 + " " + lastPath).trim()
    }
    try {
        // split always yields at least one element, so takeIf always keeps the array and it[0]
        // exists.
        val addressGroups = addressDesV2.split(",")
            .toTypedArray().takeIf { it.isNotEmpty() }
        addressGroups?.also {
            // The first comma group becomes the head when the lowercased name contains it or the
            // name is empty. The tail is then everything after the first comma, trimmed, or ""
            // when there is no comma. Otherwise the name and the whole cleaned description are
            // returned as they are.
            if (addressName.lowercase(Locale.ROOT)
                    .contains(it[0].lowercase(Locale.ROOT))
                || addressName.isEmpty()
            ) {
                return Pair(
                    it[0],
                    if (it.size > 1) addressDesV2.substring(addressDesV2.indexOf(",") + 1).trim() else ""
                )
            }
        }

    } catch (e: Exception) {
        // Any exception falls back to the same pair as the final return below.
        return Pair(addressName, addressDesV2)
    }
    return Pair(addressName, addressDesV2)
}

/**
 * Wraps the items in a white rounded card and draws each one as a LocationDetailSection in list
 * order. An empty list still draws the padded, empty card.
 */
@Composable
fun TripInfoSection(displayItems: List<DisplayItems>) {
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = BeColorScheme.supportWhite,
        elevation = 0.dp,
    ) {
        Column {
            displayItems.forEach { item ->
                LocationDetailSection(data = item)
            }
        }
    }
}

/**
 * Uses the same card shape as TripInfoSection, but routes each item through InfoSection, which
 * picks the row style from the item key.
 */
@Composable
fun GeneralInfoSection(displayItems: List<DisplayItems>) {
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = BeColorScheme.supportWhite,
        elevation = 0.dp,
    ) {
        Column {
            displayItems.forEach { item ->
                InfoSection(data = item)
            }
        }
    }
}
