/*
 * Shows an image from a local drawable or a remote URL through Coil's SubcomposeAsyncImage, framed
 * by a width mode and an aspect-ratio type read from ImageUiState. A width modifier is built
 * first, then the ratio (plus circle clipping) is chained onto it. The result frames the image and
 * also the error fallback. A skeleton fills the frame while loading, a logo on a secondary surface
 * replaces a failed image, and taps call onClick without a ripple.
 */
package xyz.be.new_core_ui.components.image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImage

import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.common.ImageResourceType
import xyz.be.new_core_ui.components.skeleton.BeSkeleton
import xyz.be.new_core_ui.foundation.color.BeColorUsage

@Composable
fun BeImage(
    uiState: ImageUiState,
    onClick: (() -> Unit)? = null
) {
    // Width must come first, because aspectRatio derives height from the incoming width: FIX at
    // 160.dp with RATIO_16_9 gives about 160 / 1.78 ≈ 90dp of height.
    val modifierWidthType = when (uiState.widthType) {
        ImageWidthType.FIX -> Modifier.width(uiState.width)
        ImageWidthType.FLEX -> Modifier.fillMaxWidth()
    }
    // Ratios are rounded to two decimals for the wider formats
    val modifier = when (uiState.type) {
        // Clipping after the 1:1 ratio makes the square box a circle.
        ImageType.CIRCLE -> modifierWidthType
            .aspectRatio(1f)
            .clip(CircleShape)

        ImageType.RATIO_9_16 -> modifierWidthType
            .aspectRatio(9f / 16f)

        ImageType.RATIO_1_1 -> modifierWidthType
            .aspectRatio(1f / 1f)

        ImageType.RATIO_4_3 -> modifierWidthType
            .aspectRatio(1.33f)

        ImageType.RATIO_4_1 -> modifierWidthType
            .aspectRatio(4f / 1f)

        // 16 / 9 = 1.777… becomes 1.78.
        ImageType.RATIO_16_9 -> modifierWidthType
            .aspectRatio(1.78f)

        ImageType.RATIO_16_6 -> modifierWidthType
            .aspectRatio(2.67f)

        ImageType.RATIO_32_9 -> modifierWidthType
            .aspectRatio(3.56f)

        // 64 / 9 = 7.111… becomes 7.11, the widest strip here.
        ImageType.RATION_64_9 -> modifierWidthType
            .aspectRatio(7.11f)
    }

    // Clickable is attached even when onClick is null, with indication null so no ripple shows.
    // The error Box reuses modifier, so the fallback keeps the same width, ratio and circle clip
    // as the image.
    SubcomposeAsyncImage(
        model = when (uiState.resourceType) {
            // Coil takes either the drawable id or the URL string as the model.
            ImageResourceType.LOCAL -> uiState.imageResId
            ImageResourceType.REMOTE -> uiState.imageUrl
        },
        contentDescription = "",
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                onClick?.invoke()
            }
        ),
        loading = {
            BeSkeleton(
                modifier = Modifier.fillMaxSize()
            )
        },
        error = {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(BeColorUsage.surfaceSecondaryDefault)
            ) {
                // The icon stays 24dp and centered whatever the frame size.
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_user_interface_belogo),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .align(Alignment.Center),
                    tint = BeColorUsage.iconSub
                )
            }
        },
        contentScale = ContentScale.FillBounds
    )
}
