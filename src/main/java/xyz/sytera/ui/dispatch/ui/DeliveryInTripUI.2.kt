package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.be.common.extension.formatScheduledForSub
import xyz.be.common.extension.formatScheduledPickUp
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The icon triple holds a drawable id, an optional tint and an optional priority number. The
 * address pair's first part is bold and its second part is regular.
 */
@Composable
fun AddressExpandWidget(
    addressIcon: Triple<Int, ColorFilter?, Int?>,
    metaAddress: Pair<String, String>,
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Padding comes before the size, so this slot is 26dp tall with the 24dp icon at its
            // bottom. ContentScale.None keeps the drawable at its own size.
            Image(
                painter = painterResource(id = addressIcon.first),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = addressIcon.second,
                modifier = Modifier
                    .testTag("at_address_icon_expand_mode")
                    .padding(top = 2.dp)
                    .width(24.dp)
                    .height(24.dp),
            )

            // The number is drawn only when one is given. It sits centred over the icon in the
            // same Box, lifted by its 4dp bottom padding.
            addressIcon.third?.let {
                Text(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .testTag("at_priority_number"),
                    text = it.toString(),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.captionSmallSemi,
                )
            }
        }
        // Both spans are one text, so the three-line limit and the ellipsis count the bold and
        // regular parts together. At 24sp line height that is about 72sp tall at most.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = ParagraphStyle(
                        lineHeight = 24.sp,
                    ),
                ) {
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 16.sp,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = 0.sp,
                        ),
                    ) {
                        // The two spans are appended with nothing between them, so any gap must
                        // come from the strings.
                        append(getCustomerAddressName(metaAddress.first))
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 16.sp,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp,
                        ),
                    ) {
                        append(metaAddress.second)
                    }
                }
            },
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("at_address_name_expand_mode"),
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun ScheduleTimeSession(data: CustomerInformation) {
    // Background comes before padding, so the blue fill also covers the 16dp above and below.
    Row(
        modifier = Modifier
            .background(color = BeColorScheme.extendedBlue100)
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 8.dp)
                .height(24.dp)
                .width(24.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_calendar_date_3_24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(color = BeColorUsage.iconSub),
                modifier = Modifier.testTag("at_schedule_icon"),
            )
        }
        Text(
            text = stringResource(id = R.string.dispatch_time_pick_up_pad),
            modifier = Modifier.testTag("at_schedule_time_pick_up_title"),
            color = BeColorUsage.textSub,
            style = BeTypography.labelBigSemi,
        )
        // The weighted spacer takes the free width and pushes the time range to the end edge.
        Spacer(Modifier.weight(1f))
        // With no scheduled trip the row shows only the icon and title.
        data.scheduledTrip?.let {
            Text(
                text = "${it.scheduledFrom?.parseDateTimeIso8601()?.formatScheduledForSub()} " +
                    "- ${it.scheduledTo?.parseDateTimeIso8601()?.formatScheduledPickUp()}",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("at_schedule_time_pick_up_value"),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumSemi,
            )
        }
    }
}
