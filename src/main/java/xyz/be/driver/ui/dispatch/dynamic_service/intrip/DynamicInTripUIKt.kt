/*
 * Draws a driver's in-trip panel from observed trip state and sends taps back through the
 * callbacks it is given. DynamicInTripUI reads several State holders, so a change to any of them
 * recomposes the panel. When customer info and its active state are present, it shows one of two
 * layouts. The expanded layout walks the displayData list and picks a section composable for each
 * entry by its tag string. The collapsed layout shows only the status label and a compact location
 * row. Both layouts end with the button item, and a loading ring can be drawn on top. The section
 * composables keep no state of their own beyond remembered interaction sources.
 */
package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.model.CustomerInformation
import xyz.be.model.SpeedLimitedData
import xyz.be.model.dynamic_service.DisplayAction
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.typography.BeTypography
import xyz.be.utils.CriteriaCollector
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import xyz.be.driver.R
import xyz.be.model.PaymentMethod
import xyz.be.new_core_ui.components.badge.BadgeCategory
import xyz.be.new_core_ui.components.badge.BadgeSize
import xyz.be.new_core_ui.components.badge.BadgeType
import xyz.be.new_core_ui.components.badge.BadgeUiState
import xyz.be.new_core_ui.components.badge.BeBadge
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.be.model.dynamic_service.ActiveStateData
import androidx.compose.foundation.layout.Spacer
import xyz.be.model.dynamic_service.TripItemKey
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import xyz.be.model.dynamic_service.ItemsData

/**
 * The inputs arrive as State holders rather than plain values, so the reads of .value inside this
 * function register with Compose and trigger recomposition when they change. The opt-in is needed
 * for testTagsAsResourceId, which is still experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DynamicInTripUI(
    dataState: State<CustomerInformation?>,
    expandState: State<Boolean>,
    loadingState: State<Boolean>,
    newMessageStatusState: State<Boolean>,
    speedLimitedState: State<SpeedLimitedData?>? = null,
    selectedNavigationServiceState: State<NavigationService>,
    benefitsExpanded: Boolean,
    isTripPreview: Boolean,
    onButtonClickListener: (DisplayItems?) -> Unit,
    onMapNavigationClickListener: () -> Unit,
    onDetailClickListener: () -> Unit,
    onOpenRouteClickListener: () -> Unit,
    onActionItemClickListener: (DisplayItems?) -> Unit,
    onItemClickListener: (DisplayItems?) -> Unit,
    onActionClickListener: (DisplayAction?) -> Unit,
    onSelectNavigationService: (NavigationService) -> Unit,
) {

    // This is null when no speed-limit holder is passed or when its value is null. It is read once
    // per composition and passed only to WarningSection.
    val data = speedLimitedState?.value

    // If the hosting context is not an AppCompatActivity, the as? cast yields null and the
    // function returns before emitting anything, including the loading overlay. The activity is
    // used only for the isFinishing checks that guard the navigation callbacks.
    val activity =
        LocalContext.current as? AppCompatActivity ?: return

    Box(
        modifier = Modifier.semantics {
            // This exposes each testTag in the subtree as a view resource id, so UI automation
            // outside Compose tests can find elements such as at_trip_status.
            testTagsAsResourceId = true
        },
        contentAlignment = Alignment.Center
    ) {
        // Without customer info nothing from the panel is drawn, and only the loading overlay
        // below can appear in the Box.
        if (dataState.value != null) {
            dataState.value!!.let { cusInfo ->

                val activeStateData = cusInfo.activeStateData

                val currentPoint = cusInfo.currentPoint

                val currentSubTrip = cusInfo.currentSubTrip

                // The panel renders only when this combined condition holds. It tests
                // activeStateData, currentSubTrip and a non-empty displayData, which are the
                // values later dereferenced with !! inside the block.
                if (CriteriaCollector.byAnd().and(activeStateData != null)
                        .and(currentSubTrip != null)
                        .and(activeStateData?.displayData?.isNotEmpty() == true).condition
                ) {
                    Column(
                        Modifier
                            .background(BeColorScheme.supportWhite)
                            .fillMaxWidth()
                            .clickable(enabled = false) {},
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // In expanded mode every display item is drawn. In collapsed mode only the
                        // status text and the location row are drawn. The button section after
                        // this if/else appears in both modes.
                        if (expandState.value) {
                            // Entries are drawn top to bottom in list order. An entry whose tag
                            // matches none of the branches draws nothing, and two entries with the
                            // same tag each get their own section.
                            activeStateData!!.displayData!!.forEach { items ->

                                when (items.tag) {
                                    TripItemTag.TAG_HEADER.tag -> {
                                        // The header's navigation tap runs two callbacks. If the
                                        // activity is finishing, the tap is dropped.
                                        HeaderSection(
                                            data = activeStateData,
                                            items = items,
                                            onNavigationClick = {
                                                if (!activity.isFinishing) {
                                                    // The currently selected navigation service is
                                                    // reported before the map navigation listener runs,
                                                    // so the listener is called after the selection
                                                    // callback has seen that value.
                                                    onSelectNavigationService(selectedNavigationServiceState.value)
                                                    onMapNavigationClickListener()
                                                }
                                            },
                                            onSummaryClick = onOpenRouteClickListener
                                        )
                                        Row(
                                            modifier = Modifier
                                                .background(BeColorScheme.neutral25)
                                                .fillMaxWidth(),
                                            horizontalArrangement = Arrangement.Start,
                                        ) {
                                        }
                                    }

                                    TripItemTag.TAG_WARNING.tag -> {
                                        // The surcharge flag comes from isStartedTrip() on the
                                        // current sub-trip. The !! relies on the earlier condition
                                        // that required currentSubTrip to be non-null.
                                        WarningSection(
                                            items = items,
                                            speedLimitedData = data,
                                            acceptPassengerSpeedingSurcharge = currentSubTrip!!.isStartedTrip()
                                        )
                                    }

                                    TripItemTag.TAG_INFO.tag -> {
                                        InfoSection(items = items)
                                    }

                                    TripItemTag.TAG_ACTION_ITEM.tag -> {
                                        ActionItemSection(
                                            items = items,
                                            onClick = onActionItemClickListener
                                        )
                                    }

                                    TripItemTag.TAG_BENEFITS.tag -> {
                                        // Expansion comes from the plain benefitsExpanded
                                        // parameter, not from a State, so it changes only when the
                                        // caller recomposes with a new value. isGoToAction reuses
                                        // the same isStartedTrip() result as the warning section.
                                        BenefitsSection(
                                            displayItems = items,
                                            isExpanded = benefitsExpanded,
                                            isGoToAction = currentSubTrip!!.isStartedTrip()
                                        )
                                    }

                                    TripItemTag.TAG_COMMUNICATIONS.tag -> {
                                        // The value of newMessageStatusState is passed through as
                                        // isRead. Taps on the section's bottom action forward the
                                        // tapped DisplayItems to onItemClickListener.
                                        CommunicationSection(
                                            it = items,
                                            bottomActionListener = onItemClickListener,
                                            detailListener = onDetailClickListener,
                                            isRead = newMessageStatusState.value
                                        )
                                    }

                                    TripItemTag.TAG_LOCATION.tag -> {
                                        LocationSection(items = items)
                                    }

                                    TripItemTag.TAG_CONTACT.tag -> {
                                        // The contact row's tap hands the item's DisplayAction,
                                        // which may be null, to onActionClickListener.
                                        ContactSection(
                                            item = items,
                                            phoneClicked = onActionClickListener
                                        )
                                    }

                                }

                            }
                        } else {
                            // This is the collapsed layout: a centered row holding only the trip
                            // status label.
                            Row(
                                Modifier
                                    .padding(start = 8.dp, end = 8.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // If itemHeader is null, the row is emitted but stays empty.
                                activeStateData!!.itemHeader?.let {

                                    // If the header has no status child, tagStatus is null and the
                                    // label below falls back to an empty string.
                                    val tagStatus =
                                        it.targetItemByTag(TripItemTag.TAG_STATUS.tag)

                                    //TODO: Customize this status TextStyle
                                    val textStyle = BeTypography.bodyMediumBold

                                    // The colour comes from getTripStatus applied to the button
                                    // item, the same rule HeaderSection uses, so the status colour
                                    // matches in both modes.
                                    Text(
                                        modifier = Modifier
                                            .padding(bottom = 4.dp)
                                            .testTag("at_trip_status"),
                                        text = tagStatus?.label ?: "",
                                        color = getTripStatus(activeStateData.itemButton),
                                        style = textStyle
                                    )

                                }
                            }

                            activeStateData?.itemLocation?.let {

                                // The collapsed row's map button uses the same guarded sequence as
                                // the header: it checks isFinishing, reports the selected service,
                                // then opens map navigation.
                                LocationCollapseSection(
                                    it,
                                    onTapMapList = {
                                        if (!activity.isFinishing) {
                                            onSelectNavigationService(selectedNavigationServiceState.value)
                                            onMapNavigationClickListener()
                                        }
                                    })

                            }
                        }

                        // When itemButton is null no button is drawn. Its taps pass the
                        // DisplayItems to onButtonClickListener.
                        activeStateData?.itemButton?.let {
                            ButtonSection(displayItems = it, onClick = onButtonClickListener)
                        }
                    }
                }
            }
        }



        // The overlay is the Box's second child, so it is drawn above the panel and centered by
        // the Box's contentAlignment.
        if (loadingState.value) {

            val radius = 4.dp

            // The interaction source is remembered so it survives recomposition. The clickable
            // below has no indication and an empty handler, so taps inside the indicator's bounds
            // are taken without any ripple.
            val interactionSource = remember {
                MutableInteractionSource()
            }

            Box(modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {}
                ),
                contentAlignment = Alignment.Center
            ) {
                // Draws the ring track behind the progress indicator
                val draw = remember<DrawScope.() -> Unit> {
                    {
                        // The track uses the same 4.dp width as the indicator's stroke, converted
                        // to pixels with the current density.
                        val strokeWidth = radius.toPx()
                        // Subtracting half the stroke keeps the ring inside the bounds. For
                        // example, a 40px indicator at density 2 has an 8px stroke, giving radius
                        // 20 - 4 = 16. The stroke then spans 12 to 20px from the center and is not
                        // clipped.
                        drawCircle(
                            color = BeColorScheme.neutral25,
                            radius = size.minDimension / 2 - strokeWidth / 2,
                            style = Stroke(width = strokeWidth)
                        )
                    }
                }
                // drawBehind paints the neutral track first, and the yellow progress arc is drawn
                // over it with the same stroke width, so the two rings line up.
                CircularProgressIndicator(modifier = Modifier
                    .testTag("at_progress_indicator")
                    .drawBehind(draw),
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = radius)
            }
        }
    }
}

/**
 * Draws the contact block. The top row holds the icon, the name, an optional classification icon,
 * a payment-method chip and a chevron, and the whole row is tappable. Below it, an optional row
 * lays out the tagged sub-items side by side.
 */
@Composable
fun ContactSection(
    item: DisplayItems,
    phoneClicked: (DisplayAction?) -> Unit
) {
    Row(
        Modifier
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        AsyncImage(
            model = item.icon,
            contentDescription = "",
            modifier = Modifier
                .testTag("at_address_icon_expand_mode")
                .padding(top = 2.dp)
                .width(24.dp)
                .height(24.dp),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The callback fires on every tap, even when data or its phone is null; in
                        // that case it receives null rather than being skipped, so receivers must
                        // handle a null action.
                        phoneClicked.invoke(item.action)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When item.data is null, the name, the payment chip and the chevron are all
                // skipped. The row stays tappable but is empty.
                item.data?.let { data ->
                    Row(
                        modifier = Modifier.weight(1f, true),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f, false) lets the name shrink when space runs out, so a long
                        // name ends in an ellipsis instead of pushing the payment chip off screen.
                        Text(
                            text = data.name,
                            modifier = Modifier
                                .testTag("at_customer_name_expand_mode")
                                .weight(1f, false),
                            maxLines = 1,
                            style = BeTypography.labelMediumSemi,
                            overflow = TextOverflow.Ellipsis,
                            color = BeColorUsage.textDefault,
                        )
                        // The payment mode picks a label and a chip colour. Four modes share the
                        // same label and blue colour. An unrecognised mode gives an empty label on
                        // a transparent card, but the card and its padding are still laid out.
                        val (text, color) = when (data.preferredPaymentMode) {
                            PaymentMethod.VNPAY_QR.value -> "Quét mã" to BeColorScheme.neutral900
                            PaymentMethod.CASH.value -> "Tiền mặt" to BeColorScheme.extendedGreen500
                            PaymentMethod.CARD.value,
                            PaymentMethod.SMART_PAY.value,
                            PaymentMethod.BE_CREDIT.value,
                            PaymentMethod.CORP.value -> "Thẻ/ví" to BeColorScheme.extendedBlue500

                            else -> "" to Color.Transparent
                        }
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The classification icon is drawn only when its string is non-empty.
                            // An empty string adds no space at all.
                            if (data.classifiedIcon.isNotEmpty()) {
                                AsyncImage(
                                    model = data.classifiedIcon,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .testTag("at_address_icon_expand_mode")
                                        .padding(start = 4.dp, top = 2.dp)
                                        .width(24.dp)
                                        .height(24.dp),
                                    contentScale = ContentScale.Fit
                                )
                            }
                            // The chip's colour comes from the mapping above. Its text is always
                            // white at 14sp, whatever the background.
                            Card(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .testTag("at_payment_method_expand_mode"),
                                shape = RoundedCornerShape(6.dp),
                                backgroundColor = color,
                                elevation = 0.dp
                            ) {
                                Text(
                                    text = text,
                                    modifier = Modifier.padding(
                                        horizontal = 4.dp,
                                        vertical = 2.dp
                                    ),
                                    fontSize = 14.sp,
                                    color = Color.White
                                )
                            }
                        }
                    }
                    // The chevron appears only when the item has an action. The row is tappable
                    // with or without it.
                    item.action?.let {
                        Image(
                            painter = painterResource(R.drawable.be_ics_picon_arrows_chevron_right24),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .width(24.dp)
                                .height(24.dp),
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(color = BeColorUsage.textLink)
                        )
                    }
                }
            }

            // The sub-item row appears only when items is non-null and has at least one entry. The
            // !! below relies on that check.
            if (!item.items.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // All sub-items go into one horizontal Row in list order. Tags without a
                    // branch here draw nothing.
                    item.items!!.forEach { menuItem ->
                        when (menuItem.tag) {
                            // The label is shown with a trailing colon, for example a label "Pay"
                            // becomes "Pay:".
                            TripItemTag.TAG_ACTION_LABEL.tag -> {
                                Text(
                                    text = "${menuItem.label}:",
                                    style = BeTypography.bodyMediumRegular,
                                    color = BeColorUsage.textSub,
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .testTag("at_action_label_title"),
                                )
                            }

                            TripItemTag.TAG_ADDRESS_NAME.tag -> {
                                Text(
                                    buildAnnotatedString {
                                        withStyle(style = ParagraphStyle(lineHeight = 24.sp)) {
                                            withStyle(
                                                style = SpanStyle(
                                                    color = BeColorUsage.textDefault,
                                                    fontSize = 16.sp,
                                                    fontWeight = FontWeight.SemiBold,
                                                    letterSpacing = 0.sp,
                                                    fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                                )
                                            ) {
                                                // getAddressPair is called twice with the same
                                                // arguments: its first part is drawn as a semibold
                                                // span and its second as a regular span. The ", "
                                                // separator is always added, even when the first
                                                // part is empty.
                                                append("${menuItem.getAddressPair("", menuItem.label ?: "").first}, ")
                                            }
                                            withStyle(
                                                style = SpanStyle(
                                                    color = BeColorUsage.textSub,
                                                    fontSize = 16.sp,
                                                    fontWeight = FontWeight.Normal,
                                                    letterSpacing = 0.sp,
                                                    fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                                )
                                            ) {
                                                append(
                                                    menuItem.getAddressPair("", menuItem.label ?: "")
                                                        .second
                                                )
                                            }
                                        }
                                    },
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    modifier = Modifier.testTag("at_drop_off_expand_mode"),
                                )
                            }

                            // Shown in the warning colour and wrapped to at most three lines.
                            TripItemTag.TAG_CASH_COLLECT_AMOUNT.tag -> {
                                Text(
                                    text = menuItem.label ?: "",
                                    style = BeTypography.titleSmallBold,
                                    color = BeColorUsage.textWarning,
                                    maxLines = 3,
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .testTag("at_address_name_title"),
                                )
                            }

                            // A when expression takes the first matching branch, so cash-collect
                            // items are handled by the branch above. This one renders COD amounts
                            // with no line limit.
                            TripItemTag.TAG_CASH_COLLECT_AMOUNT.tag,
                            TripItemTag.TAG_COD_AMOUNT.tag,
                            -> {
                                Text(
                                    text = menuItem.label ?: "",
                                    style = BeTypography.titleSmallBold,
                                    color = BeColorUsage.textWarning,
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .testTag("at_address_name_title"),
                                )
                            }

                            // The badge is built with fixed label category, general type and
                            // medium size, and uses the item's label or an empty string.
                            TripItemTag.TAG_BADGE.tag -> {
                                Row(
                                    modifier = Modifier.padding(start = 4.dp),
                                ) {
                                    BeBadge(
                                        uiState = BadgeUiState(
                                            category = BadgeCategory.LABEL,
                                            type = BadgeType.GENERAL,
                                            size = BadgeSize.MEDIUM,
                                            label = menuItem.label ?: "",
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// Header of the dynamic in-trip screen: route / stops summary, trip status and navigation shortcut.
@Composable
fun HeaderSection(
    data: ActiveStateData,
    items: DisplayItems,
    onNavigationClick: () -> Unit,
    onSummaryClick: () -> Unit
) {
    // The weights split the width 2:3:2. For example, on a 366dp-wide screen the 16dp of
    // horizontal padding leaves 350dp, giving columns of 100, 150 and 100dp.
    Row(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left column - Trip summary
        Column(
            modifier = Modifier
                .weight(2f / 7f)
                .background(color = BeColorScheme.supportWhite),
            horizontalAlignment = Alignment.Start
        ) {
            // Route Summary
            items.targetItemByTag(TripItemTag.TAG_ROUTE_SUMMARY.tag)?.let { routeSummary ->
                if ((routeSummary.data?.totalSubTrips ?: 0) > 1) {
                    // The route card appears only when there is more than one sub-trip. Missing
                    // data counts as 0, so it is hidden in that case. The Box's intrinsic-max
                    // width sizes it to the card's content.
                    Box(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        Card(
                            modifier = Modifier
                                .padding(top = 4.dp, end = 4.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = onSummaryClick
                                ),
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(1.dp, BeColorUsage.surfaceSecondaryDefault),
                            elevation = 0.dp
                        ) {
                            // Tapping this card calls the same onSummaryClick as the stops card
                            // below.
                            routeSummaryContent(routeSummary)
                        }
                    }
                }
            }

            // Multi Stops Summary
            items.targetItemByTag(TripItemTag.TAG_MULTI_STOPS_SUMMARY.tag)?.let { multiStopsSummary ->
                if ((multiStopsSummary.data?.totalStops ?: 0) > 1) {
                    // The stops card follows the same rule, using totalStops: it is shown only for
                    // two or more stops.
                    Box(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        Card(
                            modifier = Modifier
                                .padding(top = 4.dp, end = 4.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = onSummaryClick
                                ),
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(1.dp, BeColorUsage.surfaceSecondaryDefault),
                            elevation = 0.dp
                        ) {
                            // If both summary items qualify, the two cards stack vertically in the
                            // left column.
                            multiStopsContent(multiStopsSummary)
                        }
                    }
                }
            }
        }

        // Center column - Status & Service
        Column(
            modifier = Modifier
                .weight(3f / 7f)
                .background(color = BeColorScheme.supportWhite),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Status & Service
            items.targetItemByTag(TripItemTag.TAG_STATUS.tag)?.let { statusItem ->
                // Trip Status
                Text(
                    text = statusItem.label ?: "",
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .testTag("at_trip_status"),
                    style = BeTypography.bodyMediumBold,
                    color = getTripStatus(data.itemButton),
                    textAlign = TextAlign.Center
                )

                // Service Name
                Text(
                    text = statusItem.value ?: "",
                    modifier = Modifier.testTag("at_service_name"),
                    style = BeTypography.bodyMediumRegular,
                    color = BeColorUsage.textSub,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Right column - Navigation
        Column(
            modifier = Modifier
                .weight(2f / 7f)
                .background(color = BeColorScheme.supportWhite)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onNavigationClick
                ),
            horizontalAlignment = Alignment.End
        ) {
            // The outer column pushes this block to the right edge, and this inner column centers
            // the icon over its caption. The whole right column, not just the icon, is the tap
            // target for onNavigationClick.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Navigation Icon
                Image(
                    painter = painterResource(R.drawable.be_ics_picon_map_marker_3_external_24),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .width(24.dp)
                        .height(24.dp)
                        .testTag("at_map_navigation_icon"),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(BeColorScheme.extendedBlue500)
                )

                // Navigation Text
                Text(
                    text = stringResource(id = R.string.google_map_navigation),
                    modifier = Modifier.testTag("at_map_navigation_title"),
                    style = BeTypography.bodySmallRegular,
                    color = BeColorUsage.textDefault
                )
            }
        }
    }
}

/**
 * Draws one info row and always ends with a 1dp neutral separator. The row's layout depends on
 * whether the item's key is the partner key.
 */
@Composable
fun InfoSection(items: DisplayItems) {
    // Partner items show only their label, on a yellow background. Their icon and value fields are
    // ignored.
    if (items.key == TripItemKey.KEY_PARTNER.key) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(BeColorScheme.primaryYellow100)
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            Text(
                text = items.label ?: "",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("at_partner_info"),
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular
            )
        }
    } else {
        // Other items use a blue background and lay out the icon, the label, then the value pushed
        // to the right edge.
        Row(
            modifier = Modifier
                .background(BeColorScheme.extendedBlue100)
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null or empty icon is replaced by a 16dp spacer. This gives the label the same
            // start inset as the icon's 16dp start padding, so label text without an icon still
            // sits off the edge.
            if (!items.icon.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .height(24.dp)
                        .width(24.dp)
                ) {
                    AsyncImage(
                        model = items.icon,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .width(24.dp)
                            .height(24.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            } else {
                Spacer(modifier = Modifier.width(16.dp))
            }
            Text(
                text = items.label ?: "",
                modifier = Modifier.testTag("at_schedule_time_pick_up_title"),
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular
            )
            // The weighted spacer takes all the leftover width, which right-aligns the value
            // before its 16dp end padding.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = items.value ?: "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("at_schedule_time_pick_up_value"),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumSemi
            )
        }
    }
    // Thin separator line below the section
    Row(
        modifier = Modifier
            .background(BeColorScheme.neutral25)
            .height(1.dp)
            .fillMaxWidth()
    ) {}
}

// Collapsed location row: address icon, address text with an optional badge, and a map navigation button.
@Composable
fun LocationCollapseSection(
    iconDisplay: DisplayItems,
    onTapMapList: () -> Unit,
) {
    // The location row has three parts: an icon on the left, the address text in the middle, and a
    // 32dp map button on the right.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(contentAlignment = Alignment.Center) {
            AsyncImage(
                model = iconDisplay.icon,
                contentDescription = "",
                modifier = Modifier.testTag("at_address_icon_expand_mode")
                    .padding(top = 2.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.Crop,
            )

            Text(
                text = "",
                modifier = Modifier.padding(bottom = 4.dp),
                color = BeColorUsage.textDefault,
                style = BeTypography.captionSmallSemi
            )
        }
        // When the item has no data, the address text is skipped. The map button is still drawn
        // right after the icon.
        val itemsData = iconDisplay.data
        if (itemsData != null) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = ParagraphStyle(
                            lineHeight = 24.sp
                        )
                    ) {
                        // The badge placeholder is added only when the badge string is non-empty.
                        // The inline content map below is always supplied, but it is used only
                        // when this key is appended.
                        if(itemsData.badge.isNotEmpty()) {
                            appendInlineContent("badge_label")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = BeColorUsage.textDefault,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                letterSpacing = 0.sp
                            )
                        ) {
                            // getLocationAddress is called once for each span. The first part is
                            // semibold and is always followed by ", ". The second part is drawn in
                            // the sub text colour.
                            append("${itemsData.getLocationAddress().first}, ")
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
                            append(itemsData.getLocationAddress().second)
                        }
                    }
                },
                modifier = Modifier
                    .testTag("at_address_name_expand_mode")
                    .weight(1f)
                    .padding(start = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                inlineContent = mapOf(
                    "badge_label" to InlineTextContent(
                        Placeholder(
                            100.sp,
                            24.sp,
                            PlaceholderVerticalAlign.Center
                        )
                    ) {
                        // Compose draws BadgeLabel into the reserved placeholder, vertically
                        // centered on its line of text.
                        BadgeLabel(
                            itemsData = itemsData,
                        )
                    }
                )
            )
        }

        // This is the 32dp touch target for map navigation. The 24dp image plus its 8dp start
        // padding fills exactly 32dp. Taps only call onTapMapList, and the isFinishing guard is
        // applied by the caller.
        Box(
            modifier = Modifier
                .testTag("at_map_navigation_collapse_mode")
                .size(32.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onTapMapList() }
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(24.dp)
                    .height(24.dp),
                painter = painterResource(R.drawable.be_ics_picon_map_marker_3_external_24),
                contentScale = ContentScale.None,
                contentDescription = "",
                colorFilter = ColorFilter.tint(BeColorScheme.extendedBlue500)
            )
        }
    }
}

/**
 * Draws the badge text for the inline placeholder as one semibold caption line that ends in an
 * ellipsis if too long.
 */
@Composable
private fun BadgeLabel(itemsData: ItemsData) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .wrapContentSize()
    )
    {
        // The two padding modifiers add together, giving 4dp on the left, 8dp on the right and 4dp
        // top and bottom around the text.
        Box(
            modifier = Modifier
                .padding(end = 4.dp)
                .padding(horizontal = 4.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = itemsData.badge,
                modifier = Modifier
                    .padding(horizontal = 2.dp),
                color = BeColorUsage.textDefault,
                style = BeTypography.captionSmallSemi,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

}

// The header's route card: its label and how many sub-trips the route has.
@Composable
private fun routeSummaryContent(routeSummary: DisplayItems) {
    // Joins the label and the sub-trip count with a space, then trims the result. For example, a
    // label "Trips" with 3 sub-trips gives "Trips 3", and a null label gives " 3", which trims to
    // "3".
    Text(
        text = "${routeSummary.label.orEmpty()} ${routeSummary.data?.totalSubTrips ?: 0}".trim(),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        style = BeTypography.captionSmallSemi,
        color = BeColorUsage.textDefault
    )
}

// The header's stops card: its label and how many stops the trip has.
@Composable
private fun multiStopsContent(multiStopsSummary: DisplayItems) {
    // Uses the same format as the route card, but counts stops. For example, a label "Stops" with
    // totalStops 4 gives "Stops 4", and missing data gives the count 0.
    Text(
        text = "${multiStopsSummary.label.orEmpty()} ${multiStopsSummary.data?.totalStops ?: 0}".trim(),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        style = BeTypography.captionSmallSemi,
        color = BeColorUsage.textDefault
    )
}
