package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import xyz.be.driver.R
import xyz.be.model.PaymentMethod
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.new_core_ui.components.badge.BadgeCategory
import xyz.be.new_core_ui.components.badge.BadgeSize
import xyz.be.new_core_ui.components.badge.BadgeType
import xyz.be.new_core_ui.components.badge.BadgeUiState
import xyz.be.new_core_ui.components.badge.BeBadge
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun ContactSection(
    item: DisplayItems,
    phoneClicked: (Phone?) -> Unit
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
        // The item icon is cropped to a 24dp square and shifted 2dp down from the top of the row.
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
                        // handle a null Phone.
                        phoneClicked.invoke(
                            item.data?.phone?.let {
                                Phone(
                                    it.phoneNumber,
                                    it.type,
                                    it.tags
                                )
                            }
                        )
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without data, the name, payment badge, classified icon and chevron are all left
                // out, but the row stays clickable.
                item.data?.let { data ->
                    Row(
                        modifier = Modifier.weight(1f, true),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = data.name,
                            modifier = Modifier
                                .testTag("at_customer_name_expand_mode")
                                .weight(1f, false),
                            maxLines = 1,
                            style = BeTypography.LabelMediumSemi,
                            overflow = TextOverflow.Ellipsis,
                            color = BeColorUsage.TextDefault,
                        )
                        // Maps preferredPaymentMode to the badge label and background. Any value
                        // not listed gets empty text on a transparent card, so the badge still
                        // takes up its padding but shows nothing.
                        val (text, color) = when (data.preferredPaymentMode) {
                            PaymentMethod.VNPAY_QR.value -> "Quét mã" to BeColorScheme.Neutral900
                            PaymentMethod.CASH.value -> "Tiền mặt" to BeColorScheme.ExtendedGreen500
                            PaymentMethod.CARD.value,
                            PaymentMethod.SMART_PAY.value,
                            PaymentMethod.BE_CREDIT.value,
                            PaymentMethod.CORP.value -> "Thẻ/ví" to BeColorScheme.ExtendedBlue500

                            else -> "" to Color.Transparent
                        }
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // An empty classifiedIcon skips the image entirely, so the payment
                            // badge moves left to sit next to the name.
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
                            // Zero elevation and a 6dp corner make the card a flat coloured pill
                            // behind the payment label.
                            Card(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .testTag("at_payment_method_expand_mode"),
                                shape = RoundedCornerShape(6.dp),
                                backgroundColor = color,
                                elevation = 0.dp
                            ) {
                                // The payment label is always white, so it can only be read
                                // against the coloured backgrounds chosen above.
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
                    // The chevron appears only when data and action are both non-null.
                    // ContentScale.None draws the drawable at its own size inside the 24dp box.
                    item.action?.let {
                        Image(
                            painter = painterResource(R.drawable.be_ics_picon_arrows_chevron_right24),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .width(24.dp)
                                .height(24.dp),
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(color = BeColorUsage.TextLink)
                        )
                    }
                }
            }

            // Entries are laid out side by side in one Row, in list order. A tag that matches no
            // branch renders nothing and takes no space.
            if (!item.items.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The non-null assertion relies on the isNullOrEmpty check just above.
                    item.items!!.forEach { menuItem ->
                        when (menuItem.tag) {
                            // The label is followed by a colon, so "Label" renders as "Label:". A
                            // null label renders as "null:".
                            TripItemTag.TAG_ACTION_LABEL.tag -> {
                                Text(
                                    text = "${menuItem.label}:",
                                    style = BeTypography.BodyMediumRegular,
                                    color = BeColorUsage.TextSub,
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .testTag("at_action_label_title"),
                                )
                            }

                            TripItemTag.TAG_ADDRESS_NAME.tag -> {
                                Text(
                                    buildAnnotatedString {
                                        // The 24sp line height applies to both spans, so the two
                                        // lines of the address keep the same spacing.
                                        withStyle(style = ParagraphStyle(lineHeight = 24.sp)) {
                                            withStyle(
                                                style = SpanStyle(
                                                    color = BeColorUsage.TextDefault,
                                                    fontSize = 16.sp,
                                                    fontWeight = FontWeight.SemiBold,
                                                    letterSpacing = 0.sp,
                                                    fontFamily = BeTypography.BeVietNamPro2022FontFamily,
                                                )
                                            ) {
                                                // getAddressPair is called once per span with the
                                                // same arguments. A pair ("A", "B") renders as "A,
                                                // B", with the first part bold and the second in the
                                                // sub colour. The ", " is appended even when the
                                                // second part is empty.
                                                append("${menuItem.getAddressPair("", menuItem.label ?: "").first}, ")
                                            }
                                            withStyle(
                                                style = SpanStyle(
                                                    color = BeColorUsage.TextSub,
                                                    fontSize = 16.sp,
                                                    fontWeight = FontWeight.Normal,
                                                    letterSpacing = 0.sp,
                                                    fontFamily = BeTypography.BeVietNamPro2022FontFamily,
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

                            // Shown in the default text colour and wrapped to at most three lines.
                            TripItemTag.TAG_CASH_COLLECT_AMOUNT.tag -> {
                                Text(
                                    text = menuItem.label ?: "",
                                    style = BeTypography.TitleSmallBold,
                                    color = BeColorUsage.TextDefault,
                                    maxLines = 3,
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .testTag("at_address_name_title"),
                                )
                            }

                            // Amounts rendered here use the warning colour and have no line limit.
                            TripItemTag.TAG_CASH_COLLECT_AMOUNT.tag,
                            TripItemTag.TAG_COD_AMOUNT.tag,
                            -> {
                                Text(
                                    text = menuItem.label ?: "",
                                    style = BeTypography.TitleSmallBold,
                                    color = BeColorUsage.TextWarning,
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .testTag("at_address_name_title"),
                                )
                            }

                            // The Row exists only to add 4dp of start padding around the badge. A
                            // null label gives the badge an empty title.
                            TripItemTag.TAG_BADGE.tag -> {
                                Row(
                                    modifier = Modifier.padding(start = 4.dp),
                                ) {
                                    BeBadge(
                                        state = BadgeUiState(
                                            category = BadgeCategory.LABEL,
                                            type = BadgeType.GENERAL,
                                            size = BadgeSize.MEDIUM,
                                            title = menuItem.label ?: "",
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
