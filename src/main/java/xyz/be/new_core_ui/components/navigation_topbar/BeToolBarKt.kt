/*
 * Draws a Compose search toolbar. BeToolBar hands every argument to CustomToolBar, which reads
 * ToolBarUiState.type to choose which elements surround a BeBoxSearch field: a leading navigation
 * icon, a text ActionButton and a trailing action icon. ToolBarUiState.state, either DEFAULT or
 * INVERT, sets the background, the icon tint, the button text color and the color of a 1dp bottom
 * divider. The search text shown comes only from uiState.searchValue, and edits and clear taps go
 * straight to the caller's callbacks.
 */
package xyz.be.new_core_ui.components.navigation_topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.components.form.BeBoxSearch
import xyz.be.new_core_ui.components.form.BoxSearchSize
import xyz.be.new_core_ui.components.form.BoxSearchType
import xyz.be.new_core_ui.components.form.BoxSearchUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Public entry point. It passes its arguments to CustomToolBar by position, so their order must
 * stay in step with that function's parameter list. A null click callback leaves its control drawn
 * but inert.
 */
@Composable
fun BeToolBar(
    uiState: ToolBarUiState,
    onSearchValueChange: (String) -> Unit,
    onSearchClearClick: () -> Unit,
    onButtonActionClick: (() -> Unit)? = null,
    onIconActionClick: (() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null
) {
    CustomToolBar(
        uiState, onSearchValueChange, onSearchClearClick, onButtonActionClick, onIconActionClick, onNavigationClick
    )
}

@Composable
fun ActionButton(
    text: String,
    state: ToolBarState,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition. It is also handed to clickable below,
    // which is what lets isPressed track touches on this box.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The surface switches to the pressed shade while a finger is down. Because clickable uses
    // indication = null, this color change is the only touch feedback.
    val buttonBackgroundColor = if (isPressed) BeColorUsage.surfaceGhostPressed
    else BeColorUsage.surfaceGhostDefault
    // The label color follows the toolbar state, so the text contrasts with the background that
    // CustomToolBar picks for the same state.
    val textColor = when (state) {
        ToolBarState.DEFAULT -> BeColorUsage.textDefault
        ToolBarState.INVERT -> BeColorUsage.textInvert
    }
    // background comes before padding in the chain, so the rounded 8dp background also fills the
    // 8dp side padding. The height is fixed at 40dp whatever the text size.
    Box(
        modifier = Modifier
            .height(40.dp)
            .background(buttonBackgroundColor, RoundedCornerShape(8.dp))
            .padding(start = 8.dp, end = 8.dp, top = 0.dp, bottom = 0.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }),
        contentAlignment = Alignment.Center
    ){
        Text(
            text = text,
            color = textColor,
            style = BeTypography.titleSmallBold
        )
    }
}

@Composable
fun CustomToolBar(
    uiState: ToolBarUiState,
    onSearchValueChange: (String) -> Unit,
    onSearchClearClick: () -> Unit,
    onButtonActionClick: (() -> Unit)? = null,
    onIconActionClick: (() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null
) {
    // Both icons share this one source, and both use indication = null, so neither shows a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Each flag is true only when the type appears in its list. For example,
    // NAVI_SEARCH_BUTTON_ICON sets all three flags, NAVI_SEARCH sets only this one and SEARCH_ICON
    // sets only isShowIconAction.
    val isShowIconNavigation = uiState.type in listOf(
        ToolBarType.NAVI_SEARCH,
        ToolBarType.NAVI_SEARCH_ICON,
        ToolBarType.NAVI_SEARCH_BUTTON,
        ToolBarType.NAVI_SEARCH_BUTTON_ICON,
    )
    val isShowButton = uiState.type in listOf(
        ToolBarType.SEARCH_BUTTON,
        ToolBarType.SEARCH_BUTTON_ICON,
        ToolBarType.NAVI_SEARCH_BUTTON,
        ToolBarType.NAVI_SEARCH_BUTTON_ICON,
    )
    val isShowIconAction = uiState.type in listOf(
        ToolBarType.SEARCH_ICON,
        ToolBarType.SEARCH_BUTTON_ICON,
        ToolBarType.NAVI_SEARCH_ICON,
        ToolBarType.NAVI_SEARCH_BUTTON_ICON,
    )

    // Background, icon tint and divider color are all switched on the same state. A new
    // ToolBarState value would need a branch in each of these whens, and in ActionButton, for the
    // code to compile.
    val backgroundColor = when (uiState.state) {
        ToolBarState.DEFAULT -> BeColorUsage.surfaceInvertDefault
        ToolBarState.INVERT -> BeColorScheme.neutral900
    }
    val iconTint = when (uiState.state) {
        ToolBarState.DEFAULT -> BeColorUsage.iconDefault
        ToolBarState.INVERT -> BeColorUsage.iconInvert
    }
    val composedRendererLineColor = when (uiState.state) {
        ToolBarState.DEFAULT -> BeColorScheme.neutral25
        ToolBarState.INVERT -> BeColorScheme.neutral800
    }

    Column(
       modifier = Modifier
           .fillMaxWidth()
            .background(color = backgroundColor, shape = RectangleShape)
    ) {

        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isShowIconNavigation) {
                // Only IconType.LOCAL icons are drawn. For any other icon type no icon appears,
                // but the 12dp spacer after this block is still added, leaving a gap before the
                // search box.
                if (uiState.iconNavigationType == IconType.LOCAL) {
                    Icon(
                        painter = getPainterResource(uiState.iconNavigationRes),
                        contentDescription = "",
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { onNavigationClick?.invoke() })
                        ,
                        tint = iconTint,
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
            }
            // weight(1f) gives the search box all the row width left after the fixed-size icons,
            // button and spacers, so the box narrows as more of them are shown.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                BeBoxSearch(
                    uiState = BoxSearchUiState(
                        size = BoxSearchSize.MEDIUM,
                        type = BoxSearchType.NEUTRAL,
                        value = uiState.searchValue,
                        placeholder = uiState.searchPlaceholder,
                    ),
                    onValueChange = onSearchValueChange,
                    onClearClick = onSearchClearClick
                )
            }
            // The spacer sits inside the flag check, so the 12dp gap exists only when the button
            // is shown.
            if (isShowButton) {
                Spacer(modifier = Modifier.width(12.dp))
                // If onButtonActionClick is null, the button is still drawn and still darkens when
                // pressed, but the tap does nothing.
                ActionButton(
                    text = uiState.buttonActionLabel,
                    state = uiState.state,
                    onClick = { onButtonActionClick?.invoke() }
                )
            }
            if (isShowIconAction) {
                Spacer(modifier = Modifier.width(12.dp))
                // Unlike the button, the spacer here is added before the LOCAL check. A non-local
                // action icon therefore leaves a 12dp trailing gap with no icon after it.
                if (uiState.iconActionType == IconType.LOCAL) {
                    Icon(
                        painter = getPainterResource(uiState.iconActionRes),
                        contentDescription = "",
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { onIconActionClick?.invoke() })
                        ,
                        tint = iconTint
                    )
                }
            }
        }

        //Composable Line Renderer
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(composedRendererLineColor)
        )
    }
}
