package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import xyz.be.driver.R
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemKey
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Earnings block: a title above one row of amount texts.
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

        // When items is null only the title is shown. An empty list still lays out an empty padded
        // row.
        data.items?.let { items ->
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            ) {
                // Items render in list order on one row. Tags other than income and pre-tip are
                // dropped, and repeated tags each add their own text.
                items.forEach { item ->
                    when (item.tag) {
                        // Tags are matched on the enum's tag string, not the enum itself.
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
                        // The pre-tip entry shows its label and then its value, both green, with a
                        // 4dp gap between them.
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

@Composable
fun InfoSection(data: DisplayItems) {
    // Partner entries show only the label on a yellow band, with no icon and no value, whatever
    // else the data holds.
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
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(BeColorScheme.extendedBlue100)
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            // need load icon from web.
            if (!data.icon.isNullOrEmpty()) {
                // The 24x24 box fixes the icon slot's size, so a missing or slow image does not
                // shift the label.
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
                // Without an icon this 16dp spacer gives the label the same start inset as the
                // icon slot's 16dp start padding.
                Spacer(modifier = Modifier.width(16.dp))
            }

            Text(
                text = data.label ?: "",
                style = BeTypography.bodyBigRegular,
                color = BeColorUsage.textDefault,
                modifier = Modifier
                    .testTag("at_schedule_time_pick_up_title")
            )
            // The weighted spacer takes up all leftover width, so the value always sits at the end
            // edge however short the label is.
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
