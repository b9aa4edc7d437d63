/*
 * Draws two stateless Compose pieces for an in-trip delivery screen: an icon-and-label action
 * button that greys out when inactive and can carry a small badge, and a one-row address strip
 * with an icon (optionally numbered), two-part styled address text and a map tap target. Both hand
 * taps to caller lambdas only while their flags allow it, and every visual change comes from
 * recomposing with new arguments. The address text joins the first name part, given a trailing
 * comma and space by the private helper, with the second part in a lighter colour.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import xyz.be.new_core_ui.foundation.color.BeColorScheme

/**
 * isActive only changes colours (icon tint and label colour), while isClickable and isEnabled
 * together decide whether a tap reaches onClick; the badge count is never drawn, it only gates
 * whether the dot appears.
 */
@Composable
fun ActionWidget(
    onClick: () -> Unit,
    label: String,
    @DrawableRes iconResId: Int,
    isEnabled: Boolean,
    testTag: String,
    isActive: Boolean = true,
    isClickable: Boolean = true,
    badgeCount: Int = 0,
    showBadge: Boolean = false
) {
    Column(
        modifier = Modifier
            .testTag(testTag)
            .fillMaxWidth()
            .pointerInput(isClickable, isEnabled, onClick) {
                // The whole full-width column is the hit area, not just the icon.
                detectTapGestures {
                    if (isClickable && isEnabled) onClick()
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box is sized to the padded icon, 4 + 24 + 4 = 32 wide and 4 + 24 = 28 high, so
        // TopEnd places the 12dp badge in the top-right corner overlapping the icon's padding.
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(28.dp)
                .width(32.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(iconResId),
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 4.dp,
                        end = 4.dp
                    )
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = if (isActive) null else  ColorFilter.tint(
                    BeColorUsage.iconDisable
                )
            )

            // Both conditions are needed, so showBadge true with badgeCount 0 still hides the
            // badge.
            if (showBadge && badgeCount > 0) {
                Image(
                    painter = painterResource(R.drawable.ic_notify_chat),
                    contentDescription = "",
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp),
                    contentScale = ContentScale.None
                )
            }
        }
        Text(
            text = label,
            color = if (isActive) BeColorUsage.textDefault else BeColorUsage.textDisable,
            style = BeTypography.bodySmallRegular
        )
    }
}

/**
 * addressIcon carries a drawable id, an optional tint and an optional number overlaid on the icon;
 * addressNames holds the emphasised first part and the secondary second part; enabled gates only
 * the map tap.
 */
@Composable
fun AddressCollapseWidget(
    addressIcon: Triple<Int, ColorFilter?, Int?>,
    addressNames: Pair<String, String>,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // Intrinsic max height lets the map box's fillMaxHeight match the tallest child, up to three
    // text lines, so the tap target spans the full row.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .height(IntrinsicSize.Max)
            .fillMaxWidth(), horizontalArrangement = Arrangement.Start
    ) {

        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = addressIcon.first),
                contentDescription = "",
                modifier = Modifier
                    .testTag("at_address_icon_collapse_mode")
                    .padding(top = 2.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = addressIcon.second
            )

            // When the number is present it is centred over the icon and lifted by the 4dp bottom
            // padding; null draws the icon alone.
            if (addressIcon.third != null) {
                Text(
                    text = addressIcon.third.toString(),
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .testTag("at_priority_number"),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.captionSmallSemi
                )

            }
        }

        // weight(1f) gives the text whatever width remains after the icon box and the 32dp map
        // box, and anything beyond three lines is ellipsized.
        Text(
            text = buildAnnotatedString {
                // The 24sp line height sits in one ParagraphStyle around both spans, so both parts
                // share one paragraph and wrap together.
                withStyle(
                    style = ParagraphStyle(
                        lineHeight = 24.sp,
                    )
                ) {
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        // For addressNames ("A", "B") the text renders as "A, B", with "A, " in
                        // the semibold default colour.
                        append(getCustomerAddressName(addressNames.first))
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
                        append(addressNames.second)
                    }
                }
            },
            modifier = Modifier
                .testTag("at_address_name_collapse_mode")
                .padding(start = 8.dp)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        // As with the action widget, enabled and onClick are keys so a newly disabled row stops
        // forwarding taps.
        Box(
            modifier = Modifier
                .testTag("at_map_navigation_collapse_mode")
                .width(32.dp)
                .fillMaxHeight()
                .pointerInput(enabled, onClick) {
                    detectTapGestures(onTap = {
                        if (enabled) onClick()
                    })
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_map_marker_3_external_24),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorScheme.extendedBlue500)
            )

        }
    }
}

/**
 * Adds the separator to the name so the second span can be appended without its own spacing.
 */
private fun getCustomerAddressName(customerName: String): String = "$customerName, "
