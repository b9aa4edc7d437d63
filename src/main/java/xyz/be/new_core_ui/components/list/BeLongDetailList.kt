/*
 * Draws one full-width list row in one of six layouts, chosen by the type in the ui state. All six
 * layouts share the same outer Row: an inverted surface background, 12dp horizontal padding, and a
 * tap that calls onClick without any ripple. Inside, a title and description column is weighted to
 * take whatever width is left. Depending on the layout, the row also has a 40dp square image at
 * the start, a property label, trailing icons matched to onIconClicks by index, or a toggle. The
 * functions keep no state; every value comes from uiState on each composition.
 */
package xyz.be.new_core_ui.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.components.image.BeImage
import xyz.be.new_core_ui.components.image.ImageType
import xyz.be.new_core_ui.components.image.ImageUiState
import xyz.be.new_core_ui.components.image.ImageWidthType
import xyz.be.new_core_ui.components.selection_control.BeToggle
import xyz.be.new_core_ui.components.selection_control.ToggleUiState
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Maps each LongDetailListType to one private layout. onClick is passed to every layout.
 * onIconClicks reaches only NORMAL_ACTION, PROPERTY_ACTION and NO_IMAGE, and onToggle only TOGGLE,
 * so callbacks given for other types are ignored. The action layouts return without drawing when
 * the size of listIconAction does not match what they expect.
 */
@Composable
fun BeLongDetailList(uiState: LongDetailListUiState, onClick: (() -> Unit)? = null, onToggle: ((Boolean) -> Unit)? = null, onIconClicks: List<() -> Unit>? = listOf()) {
    when(uiState.type) {
        LongDetailListType.NORMAL -> normalList(uiState, onClick)
        LongDetailListType.NORMAL_ACTION -> normalActionList(uiState, onClick, onIconClicks)
        LongDetailListType.PROPERTY -> propertyList(uiState, onClick)
        LongDetailListType.PROPERTY_ACTION -> propertyActionList(uiState, onClick, onIconClicks)
        LongDetailListType.NO_IMAGE -> noImageList(uiState, onClick, onIconClicks)
        LongDetailListType.TOGGLE -> toggleList(uiState, onClick, onToggle)
    }
}

/**
 * Text-only row with three trailing icon actions and no leading image.
 */
@Composable
private fun noImageList(
    uiState: LongDetailListUiState,
    onClick: (() -> Unit)? = null,
    onIconClicks: List<() -> Unit>? = listOf(),
) {
    // This layout is only drawn with exactly three icon actions
    if (uiState.listIconAction.size != 3) return
    // With indication set to null, a tap on the row still calls onClick but shows no visual
    // feedback. Remembering the interaction source keeps the same instance across recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column only the width left after the fixed-width icons and
        // spacers. Long text therefore wraps inside the column rather than pushing the icons out
        // of the row.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = uiState.title,
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )
            // Fixed 4dp vertical gap between title and description, used the same way in every
            // layout.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = uiState.description,
                color = BeColorUsage.textSub,
                style = BeTypography.bodySmallRegular,
            )
        }
        // For three LOCAL icons the trailing area reserves 14 + 20 + 16 + 20 + 16 + 20 + 2 =
        // 108dp, and the text column gets the rest.
        Spacer(modifier = Modifier.width(14.dp))
        // The icon at position index calls the lambda at the same position in onIconClicks. If
        // that list is null or shorter, getOrNull yields null and the icon does nothing on tap.
        // Icons whose type is not LOCAL are not drawn, but the spacer after them is still added.
        uiState.listIconAction.forEachIndexed { index, it ->
            if (it.type == IconType.LOCAL)
                Icon(
                    painter = getPainterResource(it.resId),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onIconClicks?.getOrNull(index)?.invoke() },
                    tint = BeColorUsage.iconDefault
                )
            // Adds a 16dp gap only between icons, so none follows the last one; with three icons
            // this adds two gaps.
            if (index != uiState.listIconAction.size - 1) {
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        // Fixed 2dp trailing space after the last icon, before the row's end padding.
        Spacer(modifier = Modifier.width(2.dp))
    }
}

/**
 * Row with leading image, text and one trailing icon action.
 */
@Composable
private fun normalActionList(
    uiState: LongDetailListUiState,
    onClick: (() -> Unit)? = null,
    onIconClicks: List<() -> Unit>? = listOf(),
) {
    // This layout is only drawn with exactly one icon action
    if (uiState.listIconAction.size != 1) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The image is always a fixed 40dp square. imageResourceType decides whether imageUrl or
        // imageResId is used, inside BeImage.
        BeImage(
            uiState = ImageUiState(
                type = ImageType.RATIO_1_1,
                widthType = ImageWidthType.FIX,
                width = 40.dp,
                resourceType = uiState.imageResourceType,
                imageUrl = uiState.imageUrl,
                imageResId = uiState.imageResId
            )
        )
        // 12dp gap between the image and the text column, the same in every layout that has an
        // image.
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = uiState.title,
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = uiState.description,
                color = BeColorUsage.textSub,
                style = BeTypography.bodySmallRegular,
            )
        }
        // 14dp gap between the text column and the trailing icon.
        Spacer(modifier = Modifier.width(14.dp))
        // Reads the single icon entry guarded by the size check above. The icon is drawn only when
        // its type is LOCAL.
        val iconAction = uiState.listIconAction.getOrNull(0)
        if (iconAction != null && iconAction.type == IconType.LOCAL)
            // A tap on the icon calls the first lambda in onIconClicks if there is one. The same
            // tap does not also call the row's onClick.
            Icon(
                painter = getPainterResource(iconAction.resId),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onIconClicks?.getOrNull(0)?.invoke() },
                tint = BeColorUsage.iconDefault
            )
        Spacer(modifier = Modifier.width(2.dp))
    }
}

/**
 * Simplest layout: image and text only, with no trailing items. The weighted text column therefore
 * reaches all the way to the end padding.
 */
@Composable
private fun normalList(uiState: LongDetailListUiState, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Same fixed 40dp square image as the other image layouts.
        BeImage(
            uiState = ImageUiState(
                type = ImageType.RATIO_1_1,
                widthType = ImageWidthType.FIX,
                width = 40.dp,
                resourceType = uiState.imageResourceType,
                imageUrl = uiState.imageUrl,
                imageResId = uiState.imageResId
            )
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = uiState.title,
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = uiState.description,
                color = BeColorUsage.textSub,
                style = BeTypography.bodySmallRegular,
            )
        }
    }
}

/**
 * Like normalActionList, but with a property label between the text and the single trailing icon.
 */
@Composable
private fun propertyActionList(
    uiState: LongDetailListUiState,
    onClick: (() -> Unit)? = null,
    onIconClicks: List<() -> Unit>? = listOf(),
) {
    // This layout is only drawn with exactly one icon action
    if (uiState.listIconAction.size != 1) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        BeImage(
            uiState = ImageUiState(
                type = ImageType.RATIO_1_1,
                widthType = ImageWidthType.FIX,
                width = 40.dp,
                resourceType = uiState.imageResourceType,
                imageUrl = uiState.imageUrl,
                imageResId = uiState.imageResId
            )
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = uiState.title,
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = uiState.description,
                color = BeColorUsage.textSub,
                style = BeTypography.bodySmallRegular,
            )
        }
        // The label is not weighted, so it takes its natural width and the text column shrinks to
        // fit. A long label leaves less room for the title and description.
        Spacer(modifier = Modifier.width(12.dp))
        // The label uses a caption style in the secondary text colour, so it reads as subordinate
        // to the title.
        Text(
            text = uiState.propertyLabel,
            color = BeColorUsage.textSub,
            style = BeTypography.captionBigRegular,
        )
        Spacer(modifier = Modifier.width(14.dp))
        // Because listIconAction has exactly one entry here, this loop runs once with index 0.
        // Unlike noImageList, it adds no spacing between icons.
        uiState.listIconAction.forEachIndexed { index, it ->
            if (it.type == IconType.LOCAL)
                Icon(
                    painter = getPainterResource(it.resId),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onIconClicks?.getOrNull(index)?.invoke() },
                    tint = BeColorUsage.iconDefault
                )
        }
        // Fixed 2dp trailing space after the icon.
        Spacer(modifier = Modifier.width(2.dp))
    }
}

/**
 * Like normalList, with the property label appended after the text column. There is no trailing
 * icon, and no end spacer beyond the row padding.
 */
@Composable
private fun propertyList(uiState: LongDetailListUiState, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        BeImage(
            uiState = ImageUiState(
                type = ImageType.RATIO_1_1,
                widthType = ImageWidthType.FIX,
                width = 40.dp,
                resourceType = uiState.imageResourceType,
                imageUrl = uiState.imageUrl,
                imageResId = uiState.imageResId
            )
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = uiState.title,
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = uiState.description,
                color = BeColorUsage.textSub,
                style = BeTypography.bodySmallRegular,
            )
        }
        // 12dp gap before the label; the label is the last element in this row.
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = uiState.propertyLabel,
            color = BeColorUsage.textSub,
            style = BeTypography.captionBigRegular,
        )
    }
}

/**
 * Row with image, text and a trailing toggle. Unlike the action layouts, it does not check
 * listIconAction.
 */
@Composable
private fun toggleList(uiState: LongDetailListUiState, onClick: (() -> Unit)? = null, onToggle: ((Boolean) -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        BeImage(
            uiState = ImageUiState(
                type = ImageType.RATIO_1_1,
                widthType = ImageWidthType.FIX,
                width = 40.dp,
                resourceType = uiState.imageResourceType,
                imageUrl = uiState.imageUrl,
                imageResId = uiState.imageResId
            )
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = uiState.title,
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = uiState.description,
                color = BeColorUsage.textSub,
                style = BeTypography.bodySmallRegular,
            )
        }
        // 14dp gap between the text column and the toggle, matching the gap before icons in the
        // action layouts.
        Spacer(modifier = Modifier.width(14.dp))
        // The checked value is read from uiState.isToggleOn on each composition, and the toggle is
        // always enabled. Each change reported by BeToggle is passed to onToggle, and nothing
        // happens if onToggle is null.
        BeToggle(uiState = ToggleUiState(isChecked = uiState.isToggleOn, isEnable = true), onCheckedChange = {onToggle?.invoke(it)})
        // Fixed 2dp trailing space after the toggle.
        Spacer(modifier = Modifier.width(2.dp))
    }
}
