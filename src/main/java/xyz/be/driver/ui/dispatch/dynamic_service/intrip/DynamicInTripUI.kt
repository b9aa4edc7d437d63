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

@Composable
fun ActionItemSection(items: DisplayItems, onClick: (DisplayItems) -> Unit) {
    // The padding comes before clickable, so the 12dp above and below is not part of the tap area.
    // Every tap hands back the whole DisplayItems, and the key in the test tag tells rows apart in
    // UI tests.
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
        // Only KEY_VIEW_IMAGES draws icon, label and chevron; any other key still gives an empty
        // row that keeps its 24dp of vertical padding, stays clickable and gets the divider below.
        if (items.key == TripItemKey.KEY_VIEW_IMAGES.key) {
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

            // A null label shows as empty text instead of failing.
            Text(
                text = items.label ?: "",
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular
            )
            // Takes up the leftover width so the chevron sits at the row's end.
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

    // This 1dp neutral row is a divider, drawn after every item whatever its key.
    Row(
        modifier = Modifier
            .background(BeColorScheme.neutral25)
            .height(height = 1.dp)
            .fillMaxWidth()
    ) {
    }
}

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
    // The tag holds both flags, so tag "call" gives "call-enable--true-clickable--true" by
    // default.
    Column(
        modifier = modifier
            .testTag("$tag-enable--$isEnabled-clickable--$isClickable")
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val textColor = if (isEnabled) BeColorUsage.textDefault else BeColorUsage.textDisable
        // With no filter the icon keeps its own colours; only a disabled widget is tinted grey.
        val iconTint = if (isEnabled) null else ColorFilter.tint(BeColorUsage.iconDisable)

        // Icon + badge
        Box(
            contentAlignment = Alignment.TopEnd,
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(28.dp)
                .width(32.dp)
        ) {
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
            // The badge needs both flags. TopEnd puts this 12dp dot in the box's top-right corner,
            // over the icon's 4dp padding.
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
