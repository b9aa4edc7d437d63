/*
 * Draws a clickable avatar in one of several fixed looks chosen by fields of AvatarUiState.
 * BeAvatar picks a renderer from the category, and each renderer then picks a variant from its own
 * subtype field. Photo variants take their source from avatarResType: a local resource id or a
 * remote URL. Coil's SubcomposeAsyncImage loads that source and shows a neutral50 box while
 * loading or on error. Each variant keeps its own remembered MutableInteractionSource, and any
 * category or subtype the code doesn't match draws nothing.
 */
package xyz.be.new_core_ui.components.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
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
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Entry point: only DEFAULT_ACTION, PARTNER and SPECIAL draw anything, and any other category
 * emits no UI and takes no space. The onClick lambda is passed down unchanged. Each drawn variant
 * attaches a clickable with onClick?.invoke(), so when onClick is null the avatar still takes taps
 * but does nothing.
 */
@Composable
fun BeAvatar(
    uiState: AvatarUiState,
    onClick: (() -> Unit)? = null,
) {
    when (uiState.category) {
        AvatarCategory.DEFAULT_ACTION -> renderDefaultAction(uiState, onClick)
        AvatarCategory.PARTNER -> renderPartner(uiState, onClick)
        AvatarCategory.SPECIAL -> renderSpecial(uiState, onClick)
        else -> {}
    }
}

/**
 * Draws the 24dp circular action avatar. FILL shows the photo from the state, GUEST shows a
 * generic user icon, and any other avatarDefaultActionType draws nothing.
 */
@Composable
fun renderDefaultAction(state: AvatarUiState, onClick: (() -> Unit)? = null) {
    when (state.avatarDefaultActionType) {
        AvatarDefaultActionType.FILL -> {
            // The when covers both ImageResourceType values, so the model is either the local
            // resource id or the URL string. Coil accepts both as an image source.
            val resource = when (state.avatarResType) {
                ImageResourceType.LOCAL -> state.avatarResId
                ImageResourceType.REMOTE -> state.avatarUrl
            }
            // The source is remembered so the same instance survives recomposition. It is paired
            // with indication = null, so a tap draws no ripple or highlight.
            val interactionSource = remember { MutableInteractionSource() }
            // Both the loading and error slots fill the clipped circle with neutral50, so a slow
            // or failed load still shows a 24dp grey circle. FillBounds stretches the image to
            // exactly 24x24 and ignores its aspect ratio, so non-square photos are distorted
            // rather than cropped.
            SubcomposeAsyncImage(
                model = resource,
                contentDescription = "",
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick?.invoke() }
                    ),
                loading = {
                    Box(modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral50))
                },
                error = {
                    Box(modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral50))
                },
                contentScale = ContentScale.FillBounds
            )
        }

        // run only groups the statements of this branch; the guest avatar has no image source, so
        // it ignores avatarResType, avatarResId and avatarUrl.
        AvatarDefaultActionType.GUEST ->
            run {
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clip(CircleShape)
                        .background(BeColorScheme.neutral50)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onClick?.invoke() }
                        )
                ) {
                    // The 16dp icon centred in the 24dp circle leaves a 4dp margin on every side.
                    Icon(
                        painter = painterResource(R.drawable.be_ics_picon_user_circle_3_24),
                        contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp)
                            .align(Alignment.Center),
                        tint = BeColorUsage.iconSub
                    )
                }
            }

        else -> {}
    }
}

/**
 * Draws the 40dp partner avatar as a square with 8dp rounded corners. FILL loads the photo, and
 * DEFAULT_PARTNER and DEFAULT_SHOP draw a fixed icon on neutral50. Any other avatarPartnerType
 * draws nothing.
 */
@Composable
fun renderPartner(state: AvatarUiState, onClick: (() -> Unit)? = null) {
    when (state.avatarPartnerType) {
        AvatarPartnerType.FILL -> {
            val resource = when (state.avatarResType) {
                ImageResourceType.LOCAL -> state.avatarResId
                ImageResourceType.REMOTE -> state.avatarUrl
            }
            val interactionSource = remember { MutableInteractionSource() }
            // Loading and error states show neutral50 inside the same rounded clip, so the tile
            // keeps its 40dp size and shape whatever the outcome of the load.
            SubcomposeAsyncImage(
                model = resource,
                contentDescription = "",
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick?.invoke() }
                    ),
                loading = {
                    Box(modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral50))
                },
                error = {
                    Box(modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral50))
                },
                contentScale = ContentScale.FillBounds
            )
        }

        // Fallback tile with the cutlery icon. It uses the same box, clip, background and click
        // handling as DEFAULT_SHOP below.
        AvatarPartnerType.DEFAULT_PARTNER -> run {
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .background(BeColorScheme.neutral50)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick?.invoke() }
                    )
            ) {
                // The 24dp icon centred in the 40dp tile leaves an 8dp margin on each side.
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_food_cutlery_2_24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .align(Alignment.Center),
                    tint = BeColorUsage.iconSub
                )
            }
        }

        // Differs from DEFAULT_PARTNER only in the drawable it shows.
        AvatarPartnerType.DEFAULT_SHOP -> run {
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .background(BeColorScheme.neutral50)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick?.invoke() }
                    )
            ) {
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_food_shop24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .align(Alignment.Center),
                    tint = BeColorUsage.iconSub
                )
            }
        }

        else -> {}
    }
}

/**
 * Draws a 40dp circular photo with a 1dp neutral25 ring. IMAGE_LEVEL adds a small level image at
 * the bottom-right, and IMAGE_BADGE adds a dark pill with a star and a label under the photo. Any
 * other avatarSpecialType draws nothing.
 */
@Composable
fun renderSpecial(state: AvatarUiState, onClick: (() -> Unit)? = null) {
    when (state.avatarSpecialType) {
        AvatarSpecialType.IMAGE_LEVEL -> {
            val interactionSource = remember { MutableInteractionSource() }
            val resource = when (state.avatarResType) {
                ImageResourceType.LOCAL -> state.avatarResId
                ImageResourceType.REMOTE -> state.avatarUrl
            }
            // The outer Box fixes the size at 40dp and owns the click. Its children stack in
            // order, so later children draw on top of earlier ones.
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick?.invoke() }
                    )
            ) {
                // The clip comes before the border, so the 1dp ring is drawn inside the circular
                // bounds and hides the outer edge of the photo.
                SubcomposeAsyncImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .border(1.dp, BeColorScheme.neutral25, CircleShape),
                    model = resource,
                    contentDescription = "",
                    loading = {
                        Box(modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral50))
                    },
                    error = {
                        Box(modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral50))
                    },
                    contentScale = ContentScale.FillBounds,
                )
                // Drawn after the photo, so the 16dp level image sits on top of it in the
                // bottom-right corner. That corner lies outside the circle, so the level image
                // overlaps the ring only partly. getPainterResource resolves imageLeveResId to the
                // painter.
                Image(
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp)
                        .align(Alignment.BottomEnd),
                    painter = getPainterResource(state.imageLeveResId),
                    contentDescription = ""
                )
            }
        }

        AvatarSpecialType.IMAGE_BADGE -> run {
            val interactionSource = remember { MutableInteractionSource() }
            val resource = when (state.avatarResType) {
                ImageResourceType.LOCAL -> state.avatarResId
                ImageResourceType.REMOTE -> state.avatarUrl
            }
            // This Box has no size of its own and wraps its children. Its width is the larger of
            // the 40dp photo and the badge pill, so a long label makes the whole clickable area
            // wider.
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick?.invoke() },
                    )
            ) {
                // The photo is centred in the Box, so it stays horizontally centred above the pill
                // even when the pill is wider than 40dp.
                SubcomposeAsyncImage(
                    modifier = Modifier
                        .width(40.dp)
                        .height(40.dp)
                        .clip(CircleShape)
                        .border(1.dp, BeColorScheme.neutral25, CircleShape)
                        .align(Alignment.Center),
                    model = resource,
                    contentDescription = "",
                    loading = {
                        Box(modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral50))
                    },
                    error = {
                        Box(modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral50))
                    },
                    contentScale = ContentScale.FillBounds,
                )
                // The pill is aligned to the bottom centre and then moved down by 10dp. With the
                // 40dp photo setting the Box height, the 20dp pill spans 20–40dp, then 30–50dp
                // after the offset. Offset does not change the measured size, so the lower 10dp
                // draws outside the Box's bounds.
                Row(
                    modifier = Modifier
                        .offset(
                            x = 0.dp,
                            y = 10.dp
                        )
                        .height(20.dp)
                        .clip(shape = RoundedCornerShape(4.dp))
                        .background(BeColorUsage.surfaceInvertDefault)
                        .border(
                            1.dp,
                            BeColorScheme.neutral50,
                        )
                        .padding(
                            start = 4.dp,
                            top = 0.dp,
                            end = 4.dp,
                            bottom = 0.dp
                        )
                        .align(Alignment.BottomCenter),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 12dp star is tinted primaryYellow500, which sets it apart from the
                    // surfaceInvertDefault fill of the pill.
                    Icon(
                        modifier = Modifier
                            .width(12.dp)
                            .height(12.dp),
                        painter = painterResource(R.drawable.be_ics_picon_develop_shape_star24),
                        contentDescription = "",
                        tint = BeColorScheme.primaryYellow500,
                    )
                    // Fixed 4dp gap between the star and the label text.
                    Spacer(modifier = Modifier.width(4.dp))
                    // The label comes straight from imageBadgeLabel with no line or length limit,
                    // so the pill grows with the text. An empty label leaves only the star and the
                    // 4dp gap inside the pill.
                    Text(
                        text = state.imageBadgeLabel,
                        style = BeTypography.bodySmallSemi,
                        color = BeColorUsage.textDefault,
                    )
                }
            }
        }

        else -> {}
    }
}
