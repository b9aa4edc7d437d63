package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The modifier is applied only to the label text, not to the outer container. Null label, title
 * and address values are shown as empty strings.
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
    // When the route data is null, only the label is drawn.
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

@Composable
fun WarningSection(data: DisplayItems) {
    Row(
        Modifier
            .background(BeColorScheme.extendedOrange100)
            .padding(vertical = 8.dp, horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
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
 * Shows an icon with a centred title. The enable flag controls both the icon tint and the text
 * colour.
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
        // The box is sized to the padded icon: 4 + 24 + 4 = 32dp wide and 4 + 24 = 28dp tall.
        // Top-end alignment places the badge over the icon's upper-right corner.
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
                    // A null filter keeps the drawable's own colours.
                    null
                } else {
                    ColorFilter.tint(BeColorUsage.iconDisable)
                }
            )
            // The badge appears only when both flags are true.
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
