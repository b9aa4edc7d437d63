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
            .pointerInput(Unit) {
                detectTapGestures {
                    // Taps do nothing unless both flags are true. isActive only changes colors and
                    // does not block clicks.
                    if (isClickable && isEnabled) onClick()
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Sized to the icon plus its padding: 24 + 4 + 4 = 32 wide and 24 + 4 top = 28 high. This
        // leaves a corner margin where the TopEnd badge overlaps the icon.
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(28.dp)
                .width(32.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // When active, the filter is null and the drawable keeps its own colors.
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

            // The badge is a fixed chat icon. The count only decides whether it shows, so zero or
            // negative hides it, and the number itself is never displayed.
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
