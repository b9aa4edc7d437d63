/*
 * Draws the pieces of the dynamic in-trip screen with Jetpack Compose, each driven by one
 * DisplayItems entry: tappable action rows, a bottom contact bar, benefit chips, a primary button,
 * an address block with badge and note, a speed-limit banner, and a color lookup for the current
 * trip step. The composables hold no state of their own. They read key, tag, label, icon, items
 * and data from DisplayItems and report taps through the callbacks passed in, so the caller owns
 * all state and reacts to clicks. CommunicationSection builds its cells from ActionWidget, and
 * BenefitsSection fills its LazyRow through benefitsLazyRowContent. Test tags are built from keys,
 * tags and flags so UI tests can find each element.
 */
package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import xyz.be.driver.R
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemKey
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.res.stringResource
import xyz.be.model.dynamic_service.TripItemTag
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notes
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import xyz.be.model.SpeedLimitedData
import xyz.be.model.dynamic_service.TripActionButtonKey
import xyz.be.new_core_ui.components.badge.BadgeCategory
import xyz.be.new_core_ui.components.badge.BadgeSize
import xyz.be.new_core_ui.components.badge.BadgeType
import xyz.be.new_core_ui.components.badge.BadgeUiState
import xyz.be.new_core_ui.components.badge.BeBadge

/**
 * Full-width tappable row for one action item, followed by a divider. The row is always clickable
 * and the tapped DisplayItems is passed back unchanged to onClick.
 */
@Composable
fun ActionItemSection(items: DisplayItems, onClick: (DisplayItems) -> Unit) {
    // The test tag embeds the item key. For example, a key of "images" gives
    // "at_action_item--images".
    val modifyItem = Modifier
        .testTag("at_action_item--${items.key}")
        .fillMaxWidth()
        .padding(top = 12.dp, bottom = 12.dp)
        .clickable(
            // ❌ Bỏ ripple ra:
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                onClick(items)
            }
        )
    Row(
        modifier = modifyItem,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon, label and chevron appear only for the KEY_VIEW_IMAGES key. With any other key the
        // row stays empty but keeps its 12dp vertical padding and still reacts to taps.
        if (items.key == TripItemKey.KEY_VIEW_IMAGES.key) {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 8.dp)
                    .height(24.dp)
                    .width(24.dp)
            ) {
                // Coil loads the icon from items.icon, and Crop fills the 24dp square whatever the
                // image's aspect ratio.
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

            Text(
                text = items.label ?: "",
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular
            )
            // The weighted spacer takes all the leftover width, which pushes the chevron to the
            // far end of the row.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.be_ics_picon_arrows_chevron_right24),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
            )
        }
    }

    // The divider is drawn for every item whatever its key. It is an empty Row with a 1dp height
    // and a neutral25 background.
    Row(
        modifier = Modifier
            .background(BeColorScheme.neutral25)
            .height(height = 1.dp)
            .fillMaxWidth()
    ) {
    }
}

/**
 * Icon-over-label cell used by CommunicationSection. The caller supplies click handling through
 * modifier. isClickable only feeds the test tag: tag "at_action_call" with the default flags gives
 * "at_action_call-enable--true-clickable--true". isEnabled switches the label and icon to their
 * disabled colors.
 */
@Composable
fun ActionWidget(
    modifier: Modifier,
    text: String,
    @DrawableRes iconRes: Int,
    tag: String,
    isEnabled: Boolean = true,
    isClickable: Boolean = true,
    hasChat: Boolean = false,
    showChatIcon: Boolean = false,
) {
    Column(
        modifier = modifier
            .testTag("$tag-enable--$isEnabled-clickable--$isClickable")
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val textColor = if (isEnabled) BeColorUsage.textDefault else BeColorUsage.textDisable
        // When enabled, the filter is null, so the drawable keeps its own colors. Only the
        // disabled state tints the icon.
        val iconTint = if (isEnabled) null else ColorFilter.tint(BeColorUsage.iconDisable)

        // Icon + badge
        Box(
            contentAlignment = Alignment.TopEnd,
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(28.dp)
                .width(32.dp)
        ) {
            // The 4dp start, top and end padding inside the 32x28dp box leaves room in the
            // top-right corner for the 12dp chat dot, which is aligned TopEnd.
            Image(
                painter = painterResource(iconRes),
                contentDescription = "",
                contentScale = ContentScale.None,
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .width(24.dp)
                    .height(24.dp),
                colorFilter = iconTint
            )
            // The chat dot needs both flags. CommunicationSection sets showChatIcon only for the
            // chat tag and passes isRead as hasChat.
            if (showChatIcon && hasChat) {
                Image(
                    painter = painterResource(R.drawable.ic_notify_chat),
                    contentDescription = "",
                    contentScale = ContentScale.None,
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp)
                )
            }
        }

        // Label
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = BeTypography.bodySmallRegular,
            color = textColor
        )
    }
}

/**
 * Horizontal strip of benefit chips. Nothing is drawn when the item list is null or empty.
 * Otherwise a neutral25 row, inset 16dp on each side, holds a LazyRow whose items come from
 * benefitsLazyRowContent.
 */
@Composable
fun BenefitsSection(
    displayItems: DisplayItems,
    isExpanded: Boolean,
    isGoToAction: Boolean
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // run makes the item list the receiver, so isNotEmpty checks that list directly. A null
        // list skips the block entirely.
        displayItems.items?.run {
            if (this.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            benefitsLazyRowContent(
                                displayItems = displayItems,
                                isGoToAction = isGoToAction
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Adds one chip per benefit to the enclosing LazyRow. The count falls back to 0 when items is
 * null, so the row is empty instead of failing. Each chip's text is the small_bnb_name string
 * resource formatted with the item's label and value, each replaced by an empty string when null.
 */
fun LazyListScope.benefitsLazyRowContent(
    displayItems: DisplayItems,
    isGoToAction: Boolean
) {
    items(count = (displayItems.items?.size ?: 0)) { index ->
        displayItems.items?.get(index)?.let { item ->
            val label = LocalizeUtils.getStringResource(R.string.small_bnb_name, item.label ?: "", item.value?:"")
            // The first chip gets no start padding and each later chip gets 12dp, so space falls
            // only between chips: three chips get 0, 12 and 12dp. A chip whose key equals
            // BenefitTypeItem.KEY_AT_SELF_SELECTED gets square corners. All chips share the
            // neutral50 container and the neutral10 label.
            ChipItemTag(
                labelText = label,
                totalItemCount = displayItems.items?.size?:0,
                modifier = Modifier.padding(start = if (index > 0) 12.dp else 0.dp),
                underlineText = false,
                baseContentDescription = "dos_benefit",
                itemIndex = index,
                leadingIconRes = null,
                trailingIcon = null,
                squareCorner = item.key == BenefitTypeItem.KEY_AT_SELF_SELECTED,
                chipInfoUiState = ChipInfoUiState(
                    container = BeColorScheme.neutral50,
                    labelColor = BeColorScheme.neutral10,
                    leadingIconColor = BeColorScheme.neutral10
                ),
                enabled = !isGoToAction && false,
                onClickItem = {}
            )
        }
    }
}

/**
 * Full-width, large primary button for one DisplayItems. The label falls back to an empty string
 * when null, and a tap passes the same DisplayItems to onClick. The row's test tag appends the
 * item key to "at_button_action_".
 */
@Composable
fun ButtonSection(
    displayItems: DisplayItems,
    onClick: (DisplayItems) -> Unit
) {
    Row(
        modifier = Modifier
            .testTag("at_button_action_" + displayItems.key)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        val label = displayItems.label ?: ""
        BeButton(
            ButtonUiState(
                type = ButtonType.PRIMARY,
                widthType = ButtonWidthType.FULL,
                state = ButtonState.DEFAULT,
                size = ButtonSize.LARGE,
                label = label
            ),
            onClick = { onClick(displayItems) }
        )
    }
}

// Bottom bar of the in-trip screen: one button per contact action (free call, call, chat),
// each followed by a 1dp divider, and a detail button at the end.
@Composable
fun CommunicationSection(
    it: DisplayItems,
    bottomActionListener: (DisplayItems) -> Unit,
    detailListener: () -> Unit,
    isRead: Boolean
) {
    // The whole bar, detail button included, is skipped when the action list is null or empty.
    if (!it.items.isNullOrEmpty()) {
        Row(
            modifier = Modifier
                .background(BeColorScheme.neutral25)
                .padding(top = 1.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // IntrinsicSize.Max sizes the row to its tallest child. The fillMaxHeight boxes below
            // then all take that height, so cells stay aligned when labels wrap to different line
            // counts.
            Row(
                Modifier
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The non-null assertion relies on the isNullOrEmpty check above. Every action and
                // the detail cell each take weight 1f, so the width is split evenly: three actions
                // give four cells of about a quarter each, less the 1dp spacers.
                it.items!!.forEach { action ->
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.TopCenter
                    ) {

                        // Actions are matched by their tag string. An action with any other tag
                        // still gets an empty weighted box and a spacer, so it takes up a slot
                        // without showing anything.
                        when (action.tag) {
                            TripItemTag.TAG_FREE_CALL.tag -> {
                                // Each branch passes the tapped action back through
                                // bottomActionListener. The ripple is turned off with a null
                                // indication, and the action's own tag goes into the test tag.
                                ActionWidget(
                                    modifier = Modifier
                                        .clickable(
                                            indication = null,
                                            interactionSource = remember { MutableInteractionSource() }) {
                                            bottomActionListener(action)
                                        },
                                    text = action.label ?: "",
                                    iconRes = R.drawable.be_ics_picon_user_interface_freephone24,
                                    tag = "at_action_${action.tag}",
                                    isEnabled = true
                                )
                            }

                            TripItemTag.TAG_CALL.tag -> {
                                ActionWidget(
                                    modifier = Modifier
                                        .clickable(
                                            indication = null,
                                            interactionSource = remember { MutableInteractionSource() }) {
                                            bottomActionListener(action)
                                        },
                                    text = action.label ?: "",
                                    iconRes = R.drawable.be_ics_picon_user_interface_phone24,
                                    tag = "at_action_${action.tag}",
                                    isEnabled = true
                                )
                            }

                            // Only the chat branch turns on the chat dot. The dot shows when
                            // isRead is true.
                            TripItemTag.TAG_CHAT.tag -> {
                                ActionWidget(
                                    modifier = Modifier
                                        .clickable(
                                            indication = null,
                                            interactionSource = remember { MutableInteractionSource() }) {
                                            bottomActionListener(action)
                                        },
                                    text = action.label ?: "",
                                    iconRes = R.drawable.be_ics_picon_user_interface_chat24,
                                    tag = "at_action_${action.tag}",
                                    isEnabled = true,
                                    showChatIcon = true,
                                    hasChat = isRead
                                )
                            }
                        }
                    }
                    // A 1dp spacer follows every action, including the last one, before the detail
                    // cell.
                    Spacer(
                        modifier = Modifier
                            .background(BeColorScheme.neutral25)
                            .width(1.dp)
                    )
                }
                // The detail cell is appended after all actions and calls detailListener with no
                // item. Its label comes from the detail string resource, not from the data.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.TopCenter
                ) {
                    ActionWidget(
                        modifier = Modifier
                            .clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }) {
                                detailListener.invoke()
                            },
                        text = stringResource(id = R.string.detail),
                        iconRes = R.drawable.be_ics_picon_loaders_dots24,
                        tag = "at_action_open_detail",
                        isEnabled = true,
                        isClickable = true
                    )
                }
            }
        }
    }
}

/**
 * Address block: an icon, then the address text with an optional inline badge, then an optional
 * dashed note card indented under the text. When data is null, only the icon is shown.
 */
@Composable
fun LocationSection(items: DisplayItems) {
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp
            )
            .fillMaxWidth()
    ) {
        Row {
            // Icon
            Box(
                contentAlignment = Alignment.Center
            ) {
                // Coil loads the icon from items.icon, and Crop fills the 24dp square.
                AsyncImage(
                    model = items.icon,
                    contentDescription = "",
                    modifier = Modifier
                        .testTag("at_address_icon_expand_mode")
                        .padding(top = 2.dp)
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.Crop
                )

                Text(
                    text = "",
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = BeTypography.captionSmallSemi,
                    color = BeColorUsage.textDefault
                )
            }

            val data = items.data
            data?.let {
                // The inline content map is keyed by "badge_label". That id has to match the one
                // passed to appendInlineContent below, or the badge is not placed. The placeholder
                // reserves a fixed 100 by 24sp box, so the space set aside does not follow the
                // length of the badge label.
                val inlineContent = mapOf(
                    "badge_label" to InlineTextContent(
                        Placeholder(
                            width = 100.sp,
                            height = 24.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        )
                    ) { _ ->
                        BeBadge(
                            uiState = BadgeUiState(
                                size = BadgeSize.SMALL,
                                type = BadgeType.GENERAL,
                                label = data.badge,
                                category = BadgeCategory.LABEL
                            )
                        )
                    }
                )

                // The text is built as one paragraph with a 24sp line height, so the badge, when
                // present, sits inline before the address and wraps with it.
                val builderContent = buildAnnotatedString {
                    withStyle(
                        style = ParagraphStyle(
                            lineHeight = 24.sp
                        )
                    ) {
                        // The badge placeholder is appended only when the badge is not empty, so
                        // an empty badge leaves no 100sp gap.
                        if (data.badge.isNotEmpty()) {
                            appendInlineContent(
                                id = "badge_label"
                            )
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
                            // The first part of getLocationAddress is drawn semibold in the
                            // default text color, followed by a comma and a space. The second part
                            // follows in the sub text color at normal weight, so a pair ("A", "B")
                            // reads "A, B".
                            append("${data.getLocationAddress().first}, ")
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
                            append(data.getLocationAddress().second)
                        }
                    }
                }

                // The address is capped at three lines with an ellipsis. The 8dp start padding
                // sets it apart from the icon.
                Text(
                    text = builderContent,
                    modifier = Modifier
                        .testTag("at_address_name_expand_mode")
                        .padding(start = 8.dp),
                    inlineContent = inlineContent,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // The note card appears only when data exists and addressNote is not empty.
        items.data?.let { data ->
            if (data.addressNote.isNotEmpty()) {
                // Dashed outline stroke: 2px wide, with 15px dashes and 15px gaps starting at
                // phase 0. These values are pixels, not dp, so the dash size changes with screen
                // density.
                val strokeCircle = Stroke(
                    width = 2f,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(15f, 15f), 0f
                    )
                )

                // The 32dp start padding equals the 24dp icon plus the 8dp padding of the address
                // text, so the card lines up under the address.
                Card(
                    shape = RoundedCornerShape(8.dp),
                    modifier = Modifier
                        .padding(
                            start = 32.dp, top = 4.dp
                        )
                        .fillMaxWidth()
                        .drawBehind {
                            // The outline is drawn behind the card content. Its 8dp corner radius
                            // is converted to pixels so it follows the card's rounded shape.
                            drawRoundRect(
                                color = BeColorScheme.neutral10,
                                style = strokeCircle,
                                cornerRadius = CornerRadius(8.dp.toPx())
                            )
                        },
                    backgroundColor = BeColorScheme.neutral10,
                    elevation = 0.dp
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                    ) {
                        // The note icon is pinned to the top of the row, so it stays beside the
                        // first line when the note wraps.
                        Image(
                            imageVector = Icons.Default.Notes,
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.Top)
                                .padding(end = 8.dp, top = 1.dp)
                        )
                        Text(
                            text = data.addressNote,
                            modifier = Modifier.padding(0.dp),
                            style = BeTypography.bodyMediumBold,
                            color = BeColorUsage.textDefault,
                            textAlign = TextAlign.Start,
                            lineHeight = 21.sp
                        )
                    }
                }
            }
        }

    }
}

/**
 * Speed-limit banner, drawn only for the KEY_SPEED_LIMIT key with non-null speedLimitedData. The
 * red error look needs both realSpeed strictly above limitedSpeed and
 * acceptPassengerSpeedingSurcharge; otherwise the banner is orange. For example, limit 50 and real
 * 60 with the surcharge accepted gives a red banner with an EXTRA_SPECIAL badge. Real 60 without
 * the surcharge gives orange with no badge. Real 50 with the surcharge gives orange with an
 * EXTRA_INVERT badge.
 */
@Composable
fun WarningSection(items: DisplayItems, speedLimitedData: SpeedLimitedData?, acceptPassengerSpeedingSurcharge: Boolean) {
    if (items.key == TripItemKey.KEY_SPEED_LIMIT.key) {
        speedLimitedData?.let { data ->
            val backgroundColor = if (data.realSpeed > data.limitedSpeed && acceptPassengerSpeedingSurcharge) {
                BeColorScheme.extendedRed100
            } else {
                BeColorScheme.extendedOrange100
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .background(backgroundColor)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    )
                    .fillMaxWidth()
            ) {
                // The text color uses the same condition as the background, so text and banner
                // always switch together. The limit value goes into the test tag.
                Text(
                    modifier = Modifier
                        .testTag("at_limit_speed--${data.limitedSpeed}")
                        .weight(1f),
                    text = data.limitedSpeedNote,
                    style = BeTypography.labelBigSemi,
                    color = if (data.realSpeed > data.limitedSpeed && acceptPassengerSpeedingSurcharge) {
                        BeColorUsage.textError
                    } else {
                        BeColorUsage.textWarning
                    }
                )

                // The badge showing realSpeedNote appears only when the surcharge is accepted. Its
                // type depends on whether the real speed is strictly above the limit.
                if (acceptPassengerSpeedingSurcharge) {
                    if (data.realSpeed > data.limitedSpeed) {
                        BeBadge(
                            uiState = BadgeUiState(
                                category = BadgeCategory.LABEL,
                                size = BadgeSize.BIG,
                                type = BadgeType.EXTRA_SPECIAL,
                                label = data.realSpeedNote
                            )
                        )
                    } else {
                        BeBadge(
                            uiState = BadgeUiState(
                                category = BadgeCategory.LABEL,
                                size = BadgeSize.BIG,
                                type = BadgeType.EXTRA_INVERT,
                                label = data.realSpeedNote
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps the current trip action button key to a status color. A null item, a null key or any key
 * not listed keeps the default text color. Some keys share a color: CONFIRM_PICK_UP and
 * ARRIVE_STOP_POINT both give the info color, and START_RIDE and END_RIDE both give
 * primaryYellow600.
 */
@Composable
fun getTripStatus(items: DisplayItems?): Color {
    val tripActionButtonKey = items?.key
    var tripStatus = BeColorUsage.textDefault

    // The key string is compared with each enum entry's key value, and the first matching branch
    // sets the color.
    when (tripActionButtonKey) {
        TripActionButtonKey.MARK_ARRIVED.key -> {
            tripStatus = BeColorUsage.textWarning
        }

        TripActionButtonKey.CONFIRM_PICK_UP.key -> {
            tripStatus = BeColorUsage.textInfo
        }

        TripActionButtonKey.ARRIVE_STOP_POINT.key -> {
            tripStatus = BeColorUsage.textInfo
        }

        TripActionButtonKey.START_RIDE.key -> {
            tripStatus = BeColorScheme.primaryYellow600
        }

        TripActionButtonKey.CONFIRM_DROP_OFF.key -> {
            tripStatus = BeColorScheme.extendedMagenta500
        }

        TripActionButtonKey.END_RIDE.key -> {
            tripStatus = BeColorScheme.primaryYellow600
        }
    }

    return tripStatus
}
