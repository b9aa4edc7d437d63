/*
 * Renders a trip-detail screen in Jetpack Compose from DisplayItems data. DynamicDetailUI reads
 * the trip, fare and loading states and draws the app bar. It hands the display list to
 * DynamicDetailItemsContent inside a LazyColumn, then layers a payment bottom sheet and a
 * touch-blocking loading overlay on top. The other composables each draw one kind of section
 * (header, contact, fare summary, footer, income, info, notice, properties, stop points,
 * warnings), mostly choosing sub-layouts by comparing an item's key or tag with TripItemKey and
 * TripItemTag values. Callbacks pass the clicked DisplayItems or DisplayAction straight upward,
 * and the only screen-level state is the selected delivery id and the shared bottom-sheet state.
 */
package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import xyz.be.model.dynamic_service.DisplayAction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import xyz.be.driver.ui.dispatch.car_share.detail.PaymentBottomSheet
import xyz.be.driver.ui.dispatch.ui.PaymentDynamicBottomSheet
import xyz.be.model.FareDetailInfo
import xyz.be.model.dynamic_service.SubTripDetail
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import xyz.be.model.PaymentMethod
import xyz.be.model.dynamic_service.TripItemKey
import androidx.compose.material.Icon
import xyz.be.model.dynamic_service.TripItemTag
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.semantics.testTag
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.style.TextAlign

/**
 * Null-tolerant header. Every read goes through ?. and orEmpty(), so a null data still yields an
 * empty full-width column tagged "at_". The value block appears only when value is non-null and
 * non-empty. After it, each group is drawn by GroupSection in list order, so with no value the
 * groups start right at the top.
 */
@Composable
fun HeaderSection(data: DisplayItems?) {
    Column(
        modifier = Modifier
            .testTag("at_${data?.key.orEmpty()}")
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        if (!data?.value.isNullOrEmpty()) {
            // The value is shown with no title, no placeholder, no URL detection, no grey
            // background and a no-op click. Its test tag is the column tag plus "_value", for
            // example "at_note_value" for the key "note".
            TextDataSection(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                    )
                    .fillMaxWidth(),
                title = "",
                value = data?.value.orEmpty(),
                placeHolder = "",
                urlDetector = null,
                isGreyBgEnabled = false,
                onTextDataClickListener = {},
                textAreaTestTag = "at_${data?.key.orEmpty()}_value",
            )
        }
        data?.groups?.forEach { group ->
            GroupSection(
                data = group,
            )
        }
    }
}

/**
 * Fixed 56dp top bar: a 24dp close icon at the start, a title that takes all leftover width
 * through weight(1f), and a Support link at the end. isPerfectRide only switches which string
 * resource the title uses.
 */
@Composable
fun AppBarLayout(
    onCloseClick: () -> Unit,
    onSupportClickListener: () -> Unit,
    isPerfectRide: Boolean,
) {
    Row(
        Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 24dp square holding the close icon, inset 16dp from the start edge and centred in both
        // directions.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With indication = null, the close icon shows no ripple. The remembered
            // MutableInteractionSource keeps one source across recompositions, so the click
            // handling is not rebuilt each frame.
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_close24),
                contentDescription = "",
                Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onCloseClick,
                    ),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
            )
        }
        Text(
            modifier = Modifier
                .testTag("at_trip_title")
                .padding(start = 16.dp)
                .weight(1f),
            style = BeTypography.titleMediumBold,
            text = if (isPerfectRide) {
                stringResource(id = R.string.trip_details_perfect_ride_title)
            } else {
                stringResource(id = R.string.trip_details_title)
            },
            color = BeColorUsage.textDefault,
        )
        // The padding comes before clickable, so the 8dp/16dp inset lies outside the touch area
        // and only the text itself reacts to taps. The Transparent background paints nothing.
        Text(
            modifier = Modifier
                .testTag("at_button_support")
                .background(Color.Transparent)
                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onSupportClickListener,
                ),
            style = BeTypography.bodyMediumRegular,
            text = stringResource(id = R.string.support),
            color = BeColorUsage.textLink,
        )
    }
}

/**
 * Full-width, large ghost button whose label is data.label, or empty when that is null. The click
 * passes back the whole DisplayItems rather than only its key, so the listener can read any field
 * of the item.
 */
@Composable
fun ButtonSection(data: DisplayItems, onButtonClickListener: (DisplayItems) -> Unit) {
    Row(
        modifier = Modifier
            .testTag("at_button_${data.key}")
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        BeButton(
            uiState = ButtonUiState(
                label = data.label.orEmpty(),
                widthType = ButtonWidthType.FULL,
                type = ButtonType.GHOST,
                state = ButtonState.DEFAULT,
                size = ButtonSize.LARGE,
            ),
            onClick = { onButtonClickListener.invoke(data) },
        )
    }
}

@Composable
fun ClickableActionSection(data: DisplayItems, onButtonClickListener: (DisplayItems?) -> Unit) {
}

/**
 * Contact block: an icon beside a column that holds a header row, optional tag labels, a name line
 * and a bordered card. The header row is clickable but forwards item.action only when it is
 * non-null. The chevron is drawn under the same condition, so a row without an action looks and
 * behaves inert. The card hands item, enabled and onContactItemClickListener unchanged to
 * DetailRowContactInfo.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ContactSection(
    item: DisplayItems,
    enabled: Boolean,
    onContactItemClickListener: (DisplayItems) -> Unit,
    onContactActionClickListener: (action: DisplayAction) -> Unit
) {
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 8.dp,
            bottom = 0.dp
        ),
        horizontalArrangement = Arrangement.Start
    ) {
        // The end padding sits outside the 24dp size, so the icon takes 8 + 24 = 32dp of row width
        // before the column starts.
        AsyncImage(
            model = item.icon,
            modifier = Modifier
                .testTag("at_icon_remind_driver")
                .padding(end = 8.dp)
                .height(24.dp)
                .width(24.dp),
            contentDescription = "",
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // Remembered so the clickable header row keeps a single interaction source across
            // recompositions. indication = null means taps give no visual ripple.
            val source = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier.clickable(
                    interactionSource = source,
                    indication = null
                ) {
                    item.action?.let { onContactActionClickListener.invoke(it) }
                },
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the label the free width and pushes the chevron to the row end.
                Text(
                    text = item.label ?: "",
                    modifier = Modifier.weight(1f),
                    color = BeColorUsage.textSub,
                    style = BeTypography.bodyMediumRegular
                )
                // The chevron is shown exactly when a tap on this row would call
                // onContactActionClickListener.
                if (item.action != null) {
                    Image(
                        painter = painterResource(
                            id = R.drawable.be_ics_picon_arrows_chevron_right24
                        ),
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .width(24.dp)
                            .height(24.dp),
                        contentDescription = "",
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(color = BeColorUsage.textLink)
                    )
                }
            }
            // Labels, name and classified icon all come from item.data. When data is null this
            // whole block is skipped and only the header row and the card are drawn. labels is
            // optional on its own: a null list drops the FlowRow but the name is still shown.
            item.data?.let { contactInfo ->
                contactInfo.labels?.let { labels ->
                    FlowRow(
                        modifier = Modifier.padding(
                            start = 0.dp
                        ),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // FlowRow wraps labels onto new lines when they do not fit the width, with
                        // 4dp between labels.
                        labels.forEach { labelItem ->
                            Label(label = labelItem)
                        }
                    }
                }
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Long names are cut to a single line and end with an ellipsis.
                    Text(
                        modifier = Modifier.testTag("at_customer_name"),
                        text = contactInfo.name,
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleMediumSemi,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // An empty classifiedIcon skips the verified icon, so the name row holds only
                    // the name.
                    if (contactInfo.classifiedIcon.isNotEmpty()) {
                        AsyncImage(
                            modifier = Modifier
                                .testTag("at_verified_icon")
                                .padding(start = 4.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                                .height(24.dp)
                                .width(24.dp),
                            model = contactInfo.classifiedIcon,
                            contentDescription = "",
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
            // Bordered 8dp-radius card with no elevation. It has 8dp padding at top, end and
            // bottom and none at the start, so it lines up with the label text above.
            Card(
                modifier = Modifier
                    .padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                backgroundColor = BeColorScheme.supportWhite,
                border = BorderStroke(1.dp, BeColorScheme.neutral50),
                elevation = 0.dp,
                shape = RoundedCornerShape(8.dp)
            ) {
                DetailRowContactInfo(
                    item = item,
                    enabled = enabled,
                    onClick = onContactItemClickListener
                )
            }
        }
    }
}

/**
 * Screen entry point. dataState, fareInfo and loadingState are read through .value during
 * composition, so any change to those State objects recomposes the screen. Children of the root
 * Box draw in declaration order: trip content, then the payment sheet, then the loading overlay,
 * so the overlay always sits on top. With dataState null, fareInfo null and loading false, the
 * screen is a plain white box.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun DynamicDetailUI(
    dataState: State<SubTripDetail?>,
    fareInfo: State<FareDetailInfo?>,
    loadingState: State<Boolean>,
    newMessageStatusState: State<Boolean>,
    isSupportVisible: Boolean,
    isRouteVisible: Boolean,
    onCloseClickListener: () -> Unit,
    onSupportClickListener: () -> Unit,
    onButtonClickListener: (DisplayItems) -> Unit,
    onOpenTripFareClickListener: () -> Unit,
    onOpenRouteClickListener: () -> Unit,
    onContactItemClickListener: (DisplayItems) -> Unit,
    onContactActionClickListener: (DisplayAction) -> Unit
) {
    // The coroutine scope, the selected delivery id and the sheet state are all passed into
    // DynamicDetailItemsContent. That call gets the same modalBottomSheetState the sheets below
    // use. selectedDeliveryId starts as null.
    val coroutineScope = rememberCoroutineScope()
    val selectedDeliveryId = remember { mutableStateOf<Int?>(null) }
    // skipHalfExpanded = true means the sheet moves only between hidden and fully expanded. It
    // starts Hidden, so a sheet composed below stays off screen until this state is expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // testTagsAsResourceId = true exposes the testTag values of this whole subtree as resource
    // ids, so UI Automator tests can find the "at_..." tags used in this file.
    Box(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        val data = dataState.value
        if (data != null) {
            // The content column uses the neutral25 background and fills the screen; sections that
            // paint supportWhite stand out against it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BeColorScheme.neutral25)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top
            ) {
                // isPerfectRide is fixed to false here, so this screen always shows the plain
                // trip-details title.
                AppBarLayout(
                    onCloseClick = onCloseClickListener,
                    onSupportClickListener = onSupportClickListener,
                    isPerfectRide = false
                )

                Row(
                    modifier = Modifier
                        .background(BeColorScheme.neutral25)
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                ) {
                }

                // The list is composed only when displayData has entries. A null or empty list
                // leaves nothing below the app bar.
                val displayData = data.displayData
                if (!displayData.isNullOrEmpty()) {
                    LazyColumn {
                        // DynamicDetailItemsContent returns a function that is applied to this
                        // LazyColumn's list scope through invoke(this), which is how its items end
                        // up inside the list.
                        DynamicDetailItemsContent(
                            onOpenRouteClickListener = onOpenRouteClickListener,
                            displayData = displayData,
                            isRouteVisible = isRouteVisible,
                            onButtonClickListener = onButtonClickListener,
                            newMessageStatusState = newMessageStatusState,
                            onContactClickListener = onContactItemClickListener,
                            onOpenTripFareClickListener = onOpenTripFareClickListener,
                            onContactActionClickListener = onContactActionClickListener,
                            coroutineScope = coroutineScope,
                            modalBottomSheetState = modalBottomSheetState,
                            selectedDeliveryId = selectedDeliveryId,
                            fareInfo = fareInfo
                        ).invoke(this)
                    }
                }
            }
        }
        // Sheet choice. When per-point fare info exists, the entry whose deliveryId equals
        // selectedDeliveryId feeds PaymentDynamicBottomSheet with its paymentDetails; if no entry
        // matches, no sheet is composed. Without per-point info, PaymentBottomSheet gets the whole
        // fare. Example: entries with ids 5 and 7 and a selection of 7 show entry 7's details,
        // while a selection of 9 shows no sheet.
        val fare = fareInfo.value
        if (fare != null) {
            if (fare.pointsFareInfo.isNotEmpty()) {
                // Entries may be null, hence it?.deliveryId. While selectedDeliveryId is null, the
                // first entry that is itself null or has a null deliveryId is the one that
                // matches.
                val ds = fare.pointsFareInfo.firstOrNull {
                    it?.deliveryId == selectedDeliveryId.value
                }
                if (ds != null) {
                    // The middle argument is a no-op callback. Both sheet variants share
                    // modalBottomSheetState, so whichever one is composed reacts to the same show
                    // and hide calls.
                    PaymentDynamicBottomSheet(
                        ds.paymentDetails,
                        { },
                        modalBottomSheetState
                    )
                }
            } else {
                // Receives fareInfo.value, which is the same object as fare during this
                // composition.
                PaymentBottomSheet(
                    fareInfo = fareInfo.value,
                    modalBottomSheetState = modalBottomSheetState
                )
            }
        }
        // The overlay exists only while loading is true. As the last child of the root Box, it
        // draws above both the content and the payment sheet.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            val interactionSource1 = remember { MutableInteractionSource() }
            // Consumes clicks so the content below the loading overlay cannot be touched
            Box(
                modifier = Modifier.fillMaxSize().clickable(
                    interactionSource = interactionSource1, indication = null
                ) { },
                contentAlignment = Alignment.Center
            ) {
                // The ring lambda is remembered without keys, which works because strokeWidth is
                // the constant 4dp above. It draws a white circle behind the spinner with radius
                // minDimension / 2 - strokePx / 2, so the stroke is centred on that radius and its
                // outer edge meets the bounds. On a 40px square with a 4px stroke, the radius is
                // 20 - 2 = 18 and the ring spans 16 to 20 px from the centre.
                val gradient: DrawScope.() -> Unit = remember {
                    {
                        val strokePx = strokeWidth.toPx()
                        drawCircle(
                            color = BeColorScheme.supportWhite,
                            radius = size.minDimension / 2 - strokePx / 2,
                            style = Stroke(strokePx)
                        )
                    }
                }
                // drawBehind paints the white track first, then the yellow indicator arc is drawn
                // over it with the same stroke width, so the arc runs along a white ring.
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind(gradient),
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = strokeWidth
                )
            }
        }
    }
}

/**
 * Walks data.items in list order and draws each item by its key: fare update note card, preferred
 * payment badge, amount to pay, amount to reimburse, and cashless note. Any other key draws
 * nothing. The modifier parameter is applied only to the value-and-icon rows of the pay and
 * reimburse entries. The section itself builds its own modifier from Modifier.
 */
@Composable
fun FareSummarySection(modifier: Modifier, data: DisplayItems) {
    Column(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // A null or empty items list leaves only the padded white column.
        data.items?.takeIf { it.isNotEmpty() }?.forEach { items ->
            when (items.key) {
                // The fare update note sits on a pale yellow 4dp-radius card;
                // FareUpdateNoteContent draws the item inside it.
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
                        Text(
                            text = items.label ?: "",
                            modifier = Modifier
                                .testTag("at_payment_title")
                                .weight(1F),
                            color = BeColorUsage.textDefault,
                            style = BeTypography.bodyBigRegular
                        )

                        // items.value is parsed as an Int and compared with PaymentMethod values.
                        // A null, blank or non-numeric value becomes null and falls into else,
                        // giving an empty label on a transparent card. CARD, SMART_PAY, BE_CREDIT
                        // and CORP share one label and the blue background. Example: value "abc"
                        // makes toIntOrNull() return null, so the pair is ("", Transparent).
                        val (paymentName, bgColor) = when ((items.value ?: "").toIntOrNull()) {
                            PaymentMethod.VNPAY_QR.value -> { "Quét mã" to BeColorScheme.neutral900 }
                            PaymentMethod.CASH.value -> { "Tiền mặt" to BeColorScheme.extendedGreen500 }
                            PaymentMethod.CARD.value,
                            PaymentMethod.SMART_PAY.value,
                            PaymentMethod.BE_CREDIT.value,
                            PaymentMethod.CORP.value -> { "Thẻ/ví" to BeColorScheme.extendedBlue500  }
                            else -> "" to Color.Transparent
                        }
                        // Shape and colour come from the pair above, and PaymentModeContent draws
                        // the label inside the card.
                        Card(
                            shape = RoundedCornerShape(6.dp),
                            backgroundColor = bgColor,
                            elevation = 0.dp,
                        ) {
                            PaymentModeContent(title = paymentName)
                        }
                    }
                }
                // The pay and reimburse entries share their layout and test tags
                // ("at_cash_collecting", "at_cash_value", "at_icon_expand"). They differ only in
                // the amount colour: sub-text here, orange for reimbursement.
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
                        // This inner row takes the caller's modifier, so whatever the caller
                        // attaches covers only the amount and the expand icon, not the label.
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
                // The message is scanned for <b>...</b> spans. findAll visits every match, and
                // boldText keeps the capture of the last one. The note is the text before the
                // first "<b>" followed by that capture in bold; anything after the closing tag is
                // not appended. Example: "Pay <b>cashless</b> now" gives "Pay " plus a bold
                // "cashless". With no bold span, boldText stays empty and no card is drawn.
                TripItemKey.KEY_CASHLESS_NOTE.key -> {
                    if (!items.value.isNullOrEmpty()) {
                        val message = items.value ?: ""
                        var boldText = ""
                        val pattern = "<b>(.*?)</b>"
                        val regex = Regex(pattern)
                        regex.findAll(message).forEach {
                            // Each match has the whole match plus this pattern's single group, so
                            // index 1 is the text between the tags. It is empty for "<b></b>", and
                            // if that is the last match the card is hidden.
                            if (it.groupValues.isNotEmpty()) {
                                boldText = it.groupValues[1]
                            }
                        }
                        if (boldText.isNotEmpty()) {
                            // indexOf("<b>") is not -1 here, because a non-empty boldText can only
                            // come from at least one match of the pattern.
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

/**
 * Titled list of label/value rows, each with an optional 24dp icon. The internal flag decides
 * whether the incentive points row is included. Each value is tagged "at_" plus the item's tag, so
 * tests can find a row by tag.
 */
@Composable
fun FooterSection(
    data: DisplayItems,
    internal: Boolean,
) {
    Column(
        Modifier
            .padding(top = 8.dp)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(bottom = 8.dp)
        ) {
            // The title comes from data.label and is empty when that is null. It is drawn even
            // when the item list below is empty.
            Text(
                text = data.label.orEmpty(),
                style = BeTypography.titleBigBold,
                color = BeColorUsage.textDefault,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
            )
            // The null-or-empty check ensures items is non-null when the !! on the next line reads
            // it.
            if (data.items.isNullOrEmpty().not()) {
                data.items!!.forEach { dynamicServiceItem ->
                    // Incentive points are only shown for internal use
                    if (internal || dynamicServiceItem.key != TripItemKey.KEY_INCENTIVE_POINTS.key) {
                        // Only items that pass the internal filter emit a row. The label's
                        // weight(1f) pushes the value and icon to the row end.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 8.dp, bottom = 4.dp)
                        ) {
                            Text(
                                // Item label
                                text = dynamicServiceItem.label.orEmpty(),
                                style = BeTypography.bodyBigRegular,
                                color = BeColorUsage.textSub,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .weight(1.0f)
                            )
                            Text(
                                // Item value
                                text = dynamicServiceItem.value.orEmpty(),
                                style = BeTypography.bodyBigRegular,
                                color = BeColorUsage.textDefault,
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .testTag("at_${dynamicServiceItem.tag}")
                            )
                            if (!dynamicServiceItem.icon.isNullOrEmpty()) {
                                AsyncImage(
                                    model = dynamicServiceItem.icon,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .testTag("at_icon")
                                        .padding(end = 8.dp)
                                        .height(24.dp)
                                        .width(24.dp),
                                    contentScale = ContentScale.FillWidth
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Trip header: a grey band with the trip id line, followed by a white column that holds the route
 * card only when the route summary reports more than one sub trip. Both entries are found with
 * targetItemByTag on data, so a missing entry leaves an empty id line or no card.
 */
@Composable
fun HeaderSection(data: DisplayItems, onOpenRouteClickListener: () -> Unit) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.neutral25)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        // Formats the id as "label: value", using empty strings for missing parts, so a missing
        // trip id item still renders ": ". Example: label "Trip ID" and value "123" give "Trip ID:
        // 123".
        val tripEngagementId = data.targetItemByTag(TripItemTag.TAG_TRIP_ID.tag).let {
            "${it?.label ?: ""}: ${it?.value ?: ""}"
        }

        // weight(1F) takes the row's width, and the 16dp end padding keeps the id off the trailing
        // edge.
        Text(
            // Trip engagement id label + id value
            text = tripEngagementId,
            style = BeTypography.labelMediumSemi,
            color = BeColorUsage.textSub,
            modifier = Modifier
                .testTag("at_trip_engagement_id")
                .weight(1F)
                .padding(end = 16.dp)
        )
    }

    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
    ) {
        // A null item, null data or null totalSubTrips counts as 0. The column is then drawn with
        // no card, leaving only its 8dp top padding as a gap.
        val routeSummaryItem = data.targetItemByTag(TripItemTag.TAG_ROUTE_SUMMARY.tag)
        // The route card is only shown when the trip has more than one sub trip
        if ((routeSummaryItem?.data?.totalSubTrips ?: 0) > 1) {
            // The whole card is the click target for onOpenRouteClickListener, with no ripple.
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = onOpenRouteClickListener
                    ),
                backgroundColor = BeColorScheme.supportWhite,
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, BeColorScheme.neutral50),
                elevation = 0.dp,
            ) {
                // RouteSummaryContent gets the same item that passed the count check.
                RouteSummaryContent(routeSummaryItem)
            }
        }
    }
}

/**
 * Route card body: the label, then "<count> trips" and the travelled distance in parentheses, then
 * a trailing arrow. Both numbers come straight from routeSummaryItem.data. HeaderSection composes
 * this only when totalSubTrips is above 1.
 */
@Composable
private fun RouteSummaryContent(routeSummaryItem: DisplayItems?) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1.0f)
        ) {
            Text(
                text = routeSummaryItem?.label.orEmpty(),
                style = BeTypography.labelMediumSemi,
                color = BeColorUsage.textDefault
            )
            SpaceVertical(height = 8.dp)
            Row {
                Text(
                    // Total trips
                    text = "${routeSummaryItem?.data?.totalSubTrips} trips",
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.primary
                )
                SpaceHorizontal(width = 4.dp)
                Text(
                    // Travelled distance summary
                    text = "(${routeSummaryItem?.data?.travelledDistance})",
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.textSub
                )
            }
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_next_arrow),
            contentDescription = "",
            tint = Color.Unspecified
        )
    }
}

/**
 * Earnings block with a fixed string-resource title and one row built from data.items by tag.
 * TAG_INCOME shows its value, TAG_PRETIP_AMOUNT shows its label and value in green, and any other
 * tag adds nothing. The on-screen order of income and tip follows the list order. A null items
 * list leaves only the title.
 */
@Composable
fun IncomeSection(data: DisplayItems) {
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.dispatch_earning),
            style = BeTypography.titleBigBold,
            color = BeColorUsage.textDefault,
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp, end = 16.dp)
        )

        // All matching items share one horizontal Row, so several income or tip items line up side
        // by side rather than stacking.
        data.items?.let { items ->
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            ) {
                items.forEach { item ->
                    when (item.tag) {
                        TripItemTag.TAG_INCOME.tag -> {
                            Text(
                                text = item.value ?: "",
                                style = BeTypography.titleBigSemi,
                                color = BeColorUsage.textDefault,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .testTag("at_income_value")
                            )
                        }
                        TripItemTag.TAG_PRETIP_AMOUNT.tag -> {
                            Text(
                                text = item.label ?: "",
                                style = BeTypography.titleBigSemi,
                                color = BeColorScheme.extendedGreen500,
                                modifier = Modifier
                                    .padding(end = 4.dp)
                            )

                            Text(
                                text = item.value ?: "",
                                style = BeTypography.titleBigSemi,
                                color = BeColorScheme.extendedGreen500,
                                modifier = Modifier
                                    .testTag("at_tip_amount")
                            )
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }
}

/**
 * Picks one of two layouts by key. KEY_PARTNER gives a yellow band with only the label. Every
 * other key gives a blue band with an optional web icon, the label, and the value pushed to the
 * far end.
 */
@Composable
fun InfoSection(data: DisplayItems) {
    if (data.key == TripItemKey.KEY_PARTNER.key) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(BeColorScheme.primaryYellow100)
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            Text(
                text = data.label ?: "",
                style = BeTypography.bodyBigRegular,
                color = BeColorUsage.textDefault,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .testTag("at_partner_info")
            )
        }
    } else {
        // Shared layout for all non-partner keys; its test tags name the scheduled pick-up time.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(BeColorScheme.extendedBlue100)
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            // need load icon from web.
            if (!data.icon.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .height(24.dp)
                        .width(24.dp)
                ) {
                    AsyncImage(
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .width(24.dp)
                            .height(24.dp),
                        model = data.icon,
                        contentScale = ContentScale.Crop,
                        contentDescription = "")
                }
            } else {
                // Without an icon, a 16dp spacer replaces the icon box's start padding, so the
                // label still starts 16dp from the edge. It then sits 8dp + 24dp further left than
                // it would with an icon.
                Spacer(modifier = Modifier.width(16.dp))
            }

            Text(
                text = data.label ?: "",
                style = BeTypography.bodyBigRegular,
                color = BeColorUsage.textDefault,
                modifier = Modifier
                    .testTag("at_schedule_time_pick_up_title")
            )
            // The weighted spacer takes all free width, so the value sits at the row end however
            // short the label is.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = data.value ?: "",
                style = BeTypography.titleMediumSemi,
                color = BeColorUsage.textDefault,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("at_schedule_time_pick_up_value")
            )
        }
    }
}

/**
 * Titled note: the label is the heading and the value the body. Null fields become empty text, so
 * the block keeps its padding and height even when there is nothing to show.
 */
@Composable
fun NoteDriverSection(data: DisplayItems) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(top = 8.dp)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
    ) {
        Text(
            text = data.label ?: "",
            style = BeTypography.titleBigBold,
            color = BeColorUsage.textDefault,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
        )

        Text(
            text = data.value ?: "",
            style = BeTypography.bodyBigRegular,
            color = BeColorUsage.textDefault,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
        )
    }
}

/**
 * Yellow band with the label only. weight(1f, fill = true) makes the text fill the row width, so
 * long labels wrap inside the 16dp side padding.
 */
@Composable
fun NoticeSection(data: DisplayItems) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.primaryYellow100)
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = data.label ?: "",
            modifier = Modifier
                .testTag("at_label")
                .weight(1.0f, true),
            style = BeTypography.bodyBigRegular,
            color = BeColorUsage.textDefault
        )
    }
}

/**
 * Bordered card of label/value lines, drawn only when items is non-null and non-empty. The
 * semantics block sets testTagsAsResourceId and a testTag taken from TestId.BOX_PROPERTIES on the
 * card itself, so tests can find it by resource id.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PropertiesSection(data : DisplayItems){
    if (data.items?.isNotEmpty() == true){
        Card(
            modifier = Modifier
                .semantics {
                    testTagsAsResourceId = true
                    testTag = TestId.BOX_PROPERTIES
                }
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BeColorScheme.supportWhite,
            border = BorderStroke(width = 1.dp, color = BeColorScheme.neutral50),
            elevation = 0.dp
        ) {
            // One line per property: its label and its value
            Column(modifier = Modifier.padding(16.dp)) {
                // The label takes the free width, so every value lines up at the card's end edge.
                data.items?.forEach { item ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = item.label ?: "",
                            modifier = Modifier.weight(1.0f, true),
                            style = BeTypography.bodyBigRegular,
                            color = BeColorUsage.textDefault
                        )
                        Text(
                            text = item.value ?: "",
                            style = BeTypography.bodyBigRegular,
                            color = BeColorUsage.textDefault
                        )
                    }
                }
            }
        }
    }

}

/**
 * Stop point block: a heading from data.label, then each child item drawn by its tag. Warnings,
 * locations, properties, contacts, notices and fare summaries each have a branch, and any other
 * tag is skipped. The modifier parameter goes only to FareSummarySection. isContactEnabled and
 * both contact callbacks go only to ContactSection.
 */
@Composable
fun StopPointSection(
    data: DisplayItems,
    onContactItemClickListener: (DisplayItems) -> Unit,
    onContactActionClickListener: (DisplayAction) -> Unit,
    isContactEnabled: Boolean,
    modifier: Modifier,
) {
    val topPadding = 8.dp
    val bottomPadding = 8.dp
    // 48dp lines the properties column up with the location text: 16dp row start + 24dp icon + 8dp
    // icon end padding.
    val startPadding = 48.dp
    Column(
        modifier = Modifier
            .padding(bottom = bottomPadding)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Header ROW
        Row(modifier = Modifier.padding(start = 16.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.weight(1f),
                text = data.label ?: "",
                style = BeTypography.titleBigBold,
                color = BeColorUsage.textDefault,
            )
        }

        // Children render in list order, so the order of warnings, addresses and contacts on
        // screen is decided entirely by data.items.
        data.items?.forEach {
            // Warning card. The Row's 48dp minimum height keeps a one-line warning from
            // collapsing, and the icon and text use the same orange600 tint on an orange100
            // background.
            if (it.tag == TripItemTag.TAG_WARNING.tag) {
                Card(
                    modifier = Modifier
                        .padding(start = 16.dp, top = topPadding, end = 16.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    backgroundColor = BeColorScheme.extendedOrange100,
                    elevation = 0.dp,
                ) {
                    Row(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 48.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            modifier = Modifier
                                .padding(start = 12.dp, end = 12.dp)
                                .height(24.dp)
                                .width(24.dp),
                            painter = painterResource(R.drawable.warning_filled),
                            contentDescription = "",
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(BeColorScheme.extendedOrange600),
                        )

                        Text(
                            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp, end = 12.dp),
                            style = BeTypography.bodyNormal,
                            text = it.label ?: "",
                            color = BeColorScheme.extendedOrange600,
                        )
                    }
                }
            } else if (it.tag == TripItemTag.TAG_LOCATION.tag) {
                // Location row: the stop icon, then a column with the address and an optional note
                // card.
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = topPadding, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The end padding sits outside the 24dp size, so the icon occupies 32dp and
                    // the address column starts 48dp from the section edge.
                    AsyncImage(
                        modifier = Modifier
                            .testTag("at_icon_stop_point")
                            .padding(end = 8.dp)
                            .height(24.dp)
                            .width(24.dp),
                        contentScale = ContentScale.FillWidth,
                        model = it.icon,
                        contentDescription = "",
                    )
                    Column {
                        // Without location data, only the icon is shown.
                        it.data?.let { locationData ->
                            val text = buildAnnotatedString {
                                // The address is one annotated paragraph with a 24sp line height.
                                // It holds an optional inline badge slot, then the first part of
                                // locationAddress in semibold followed by ", ", then the second
                                // part in the sub-text colour.
                                withStyle(ParagraphStyle(lineHeight = 24.sp)) {
                                    if (locationData.badge.isNotEmpty()) {
                                        // "badge_label" must match the key in the inlineContent
                                        // map below. The placeholder is inserted only when the
                                        // badge is non-empty, so an empty badge reserves no space.
                                        appendInlineContent("badge_label")
                                    }
                                    withStyle(
                                        style = SpanStyle(
                                            color = BeColorUsage.textDefault,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                            letterSpacing = 0.sp,
                                        ),
                                    ) {
                                        append("${locationData.locationAddress.first}, ")
                                    }
                                    withStyle(
                                        style = SpanStyle(
                                            color = BeColorUsage.textSub,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                            letterSpacing = 0.sp,
                                        ),
                                    ) {
                                        append(locationData.locationAddress.second)
                                    }
                                }
                            }
                            // maxLines = 5 with an ellipsis caps long addresses at five 24sp
                            // lines.
                            Text(
                                modifier = Modifier.testTag("at_address_name_expand_mode"),
                                overflow = TextOverflow.Ellipsis,
                                text = text,
                                maxLines = 5,
                                inlineContent = mapOf(
                                    "badge_label" to InlineTextContent(
                                        Placeholder(
                                            width = 100.sp,
                                            height = 24.sp,
                                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                                        ),
                                    ) {
                                        // The slot is a fixed 100sp by 24sp placeholder whatever
                                        // the badge length. The rounded neutral chip is drawn
                                        // inside it, and the emptiness check repeats the one
                                        // above.
                                        val badge = locationData.badge
                                        if (badge.isNotEmpty()) {
                                            Row(
                                                modifier = Modifier
                                                    .padding(end = 4.dp)
                                                    .wrapContentWidth()
                                                    .wrapContentHeight()
                                                    .clip(RoundedCornerShape(size = 6.dp))
                                                    .background(BeColorScheme.neutral20),
                                                horizontalArrangement = Arrangement.Center,
                                                verticalAlignment = Alignment.CenterVertically,
                                            ) {
                                                Box(modifier = Modifier.padding(end = 4.dp, start = 4.dp, top = 2.dp, bottom = 2.dp)) {
                                                    Text(
                                                        text = badge,
                                                        style = BeTypography.bodySmallBold,
                                                        color = BeColorUsage.textSub,
                                                    )
                                                }
                                            }
                                        }
                                    },
                                ),
                            )
                            // The address note card appears only for a non-empty note.
                            if (locationData.addressNote.isNotEmpty()) {
                                // Dash pattern values are pixels: 15px drawn, then a 15px gap,
                                // starting at phase 0 and stroked 2px wide.
                                val interval1 = 15f
                                val interval2 = 15f
                                val phase = 0f
                                val pathEffect: PathEffect = PathEffect.dashPathEffect(
                                    floatArrayOf(interval1, interval2),
                                    phase,
                                )
                                val stroke = Stroke(
                                    width = 2f,
                                    pathEffect = pathEffect,
                                )
                                // drawBehind strokes the dashed rounded outline over the card's
                                // full bounds, under the card content. The CornerRadius values are
                                // pixels, not dp.
                                Card(
                                    modifier = Modifier
                                        .padding(top = 8.dp, end = 8.dp)
                                        .fillMaxWidth()
                                        .drawBehind {
                                            drawRoundRect(
                                                color = Color(0xFF595959),
                                                style = stroke,
                                                cornerRadius = CornerRadius(
                                                    x = 8f,
                                                    y = 8f,
                                                ),
                                            )
                                        },
                                    shape = RoundedCornerShape(8.dp),
                                    backgroundColor = BeColorScheme.neutral10,
                                    elevation = 0.dp,
                                ) {
                                    // The 40dp minimum height keeps a short note the same height
                                    // as a two-line one. Top alignment keeps the marker beside the
                                    // first line.
                                    Row(
                                        modifier = Modifier
                                            .defaultMinSize(minHeight = 40.dp)
                                            .padding(start = 12.dp, end = 16.dp, bottom = 8.dp, top = 8.dp)
                                            .fillMaxWidth(),
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        Image(
                                            modifier = Modifier
                                                .padding(top = 4.dp, bottom = 8.dp, end = 8.dp, start = 0.dp)
                                                .height(12.dp)
                                                .width(12.dp)
                                                .testTag("at_notice_icon"),
                                            painter = painterResource(R.drawable.road_point_icon),
                                            contentDescription = "",
                                            contentScale = ContentScale.FillWidth,
                                        )
                                        // weight(1f) lets the note wrap across the remaining
                                        // width. No maxLines is set, so the ellipsis setting has
                                        // no line limit to act on.
                                        Text(
                                            text = locationData.addressNote,
                                            modifier = Modifier
                                                .weight(1f)
                                                .padding(start = 4.dp)
                                                .testTag("at_address_note"),
                                            overflow = TextOverflow.Ellipsis,
                                            color = BeColorUsage.textDefault,
                                            style = BeTypography.bodyNormal.copy(
                                                fontSize = 14.sp,
                                                lineHeight = 20.sp,
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (it.tag == TripItemTag.TAG_PROPERTIES.tag) {
                // Properties are indented by startPadding so the card sits under the address text
                // rather than under the icon.
                Column(
                    modifier = Modifier.padding(start = startPadding, top = topPadding, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    PropertiesSection(data = it)
                }
            } else if (it.tag == TripItemTag.TAG_CONTACT.tag) {
                // Contact children use this section's enabled flag and callbacks unchanged.
                ContactSection(it, isContactEnabled, onContactItemClickListener, onContactActionClickListener)
            } else if (it.tag == TripItemTag.TAG_NOTICE.tag) {
                NoticeSection(data = it)
            } else if (it.tag == TripItemTag.TAG_FARE_SUMMARY.tag) {
                // The caller's modifier reaches FareSummarySection and, from there, only its pay
                // and reimburse value rows.
                FareSummarySection(modifier, data = it)
            }
        }
    }
}

/**
 * Pickup and dropoff summary built through container with a 24dp argument and a 0.5dp border
 * style. The label comes first, then two FieldInfo rows when data is present. A hub point gets an
 * iconDefault dot and any other point a success dot; a null hub flag counts as false. Each row's
 * tag joins label, address and flag, for example "from--A--Main St--null" when the flag is null
 * and isHub is false.
 */
@Composable
fun ComponentInfo(
    modifier: Modifier = Modifier,
    data: DisplayItems,
) = container(24.dp, styles = { borderSize(0.5.dp) }) {
    Text(
        text = data.label.orEmpty(),
        style = BeTypography.bodySmallSemiBold,
        color = BeColorUsage.textDisable,
        modifier = modifier.padding(bottom = 16.dp)
    )
    // Without data, only the label is shown.
    data.data?.let { info ->
        FieldInfo(
            title = info.pickupLabel ?: "",
            address = info.pickupAddress ?: "",
            isHub = info.isPickupPointHub == true,
            indicatorStyle = xyz.be.driver.ui.dispatch.detail.widget.IndicatorStyle.Dot(
                if (info.isPickupPointHub == true) {
                    BeColorUsage.iconDefault
                } else {
                    BeColorUsage.statusSurfaceSuccess
                }
            ),
            tag = "from--${info.pickupLabel}--${info.pickupAddress}--${info.isPickupPointHub}",
            large = false
        )
        // The dropoff row mirrors the pickup row, using the dropoff fields and a "to--" tag
        // prefix.
        FieldInfo(
            title = info.dropoffLabel ?: "",
            address = info.dropoffAddress ?: "",
            isHub = info.isDropoffPointHub == true,
            indicatorStyle = xyz.be.driver.ui.dispatch.detail.widget.IndicatorStyle.Dot(
                if (info.isDropoffPointHub == true) {
                    BeColorUsage.iconDefault
                } else {
                    BeColorUsage.statusSurfaceSuccess
                }
            ),
            tag = "to--${info.dropoffLabel}--${info.dropoffAddress}--${info.isDropoffPointHub}",
            large = false
        )
    }
}

/**
 * Orange band showing the label.
 */
@Composable
fun WarningSection(data: DisplayItems) {
    Row(
        Modifier
            .background(BeColorScheme.extendedOrange100)
            .padding(vertical = 8.dp, horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The test tag embeds data.data?.limit and falls back to 0 when data or limit is null, for
        // example "at_limit_speed--0".
        Text(
            text = data.label.orEmpty(),
            modifier = Modifier
                .testTag(tag = "at_limit_speed--${data.data?.limit ?: 0}")
                .weight(1f),
            color = BeColorUsage.textDefault,
            style = BeTypography.bodyBigRegular
        )
    }
}

/**
 * Icon-over-title action cell. enable switches the icon tint (null keeps the drawable's own
 * colours, otherwise iconDisable) and the title colour. The test tag encodes action, enable and
 * clickable, for example "chat-enable--true-clickable--false".
 */
@Composable
private fun ActionWidget(
    modifier: Modifier,
    title: String,
    iconId: Int,
    action: String,
    enable: Boolean = true,
    clickable: Boolean = true,
    unread: Boolean = false,
    showBadge: Boolean = false
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .testTag(tag = "$action-enable--$enable-clickable--$clickable")
    ) {
        // 32dp by 28dp box with TopEnd alignment. The 24dp icon has 4dp padding at start, top and
        // end, so 4 + 24 + 4 = 32 wide and 4 + 24 = 28 tall. The 12dp dot drawn afterwards
        // overlaps the icon's top-right corner.
        Box(
            modifier = Modifier.padding(bottom = 4.dp).height(28.dp).width(32.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(id = iconId),
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = if (enable) {
                    null
                } else {
                    ColorFilter.tint(BeColorUsage.iconDisable)
                }
            )
            // The unread dot needs both flags; showBadge alone or unread alone shows nothing.
            if (showBadge && unread) {
                Image(
                    painter = painterResource(id = R.drawable.ic_notify_chat),
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp),
                    contentDescription = "",
                    contentScale = ContentScale.None
                )
            }
        }
        // The title spans the full cell width and is centred, so titles of different lengths stay
        // centred under the icon.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = BeTypography.bodySmallRegular,
            color = if (enable) {
                BeColorUsage.textDefault
            } else {
                BeColorUsage.textDisable
            }
        )
    }
}
