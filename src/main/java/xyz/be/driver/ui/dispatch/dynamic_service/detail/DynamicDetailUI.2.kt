package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import xyz.be.driver.R
import xyz.be.model.dynamic_service.DisplayAction
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * FlowRow is an experimental layout API, so the function must opt in.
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
        // The icon is fixed at 24dp square, with an empty content description, so screen readers
        // skip it.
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
            // The interaction source is remembered so it survives recomposition, and with
            // indication set to null the header row shows no ripple or press highlight when
            // tapped.
            val source = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier.clickable(
                    interactionSource = source,
                    indication = null
                ) {
                    onContactActionClickListener.invoke(item.action!!)
                },
                horizontalArrangement = Arrangement.Start
            ) {
                // Weight 1f lets the label take the remaining width, so the chevron sits at the
                // right edge. A null label becomes empty text, so the row is still laid out.
                Text(
                    text = item.label ?: "",
                    modifier = Modifier.weight(1f),
                    color = BeColorUsage.textSub,
                    style = BeTypography.bodyMediumRegular
                )
                // The chevron appears only when the item carries an action, which hints that the
                // header row leads somewhere.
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
            // Without data, the labels, name and verified icon are all skipped, but the contact
            // card below is still drawn.
            item.data?.let { contactInfo ->
                contactInfo.labels?.let { labels ->
                    FlowRow(
                        modifier = Modifier.padding(
                            start = 0.dp
                        ),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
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
                    // The name is kept to one line and ends in an ellipsis, so a long name cannot
                    // push the verified icon onto another line.
                    Text(
                        modifier = Modifier.testTag("at_customer_name"),
                        text = contactInfo.name,
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleMediumSemi,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The verified icon is drawn only when classifiedIcon has some text.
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
            // The card is always shown, and the enabled flag and item click listener go straight
            // to DetailRowContactInfo.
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
