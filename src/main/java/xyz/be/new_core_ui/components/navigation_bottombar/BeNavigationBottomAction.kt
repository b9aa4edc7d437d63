/*
 * Renders a bottom action bar in one of six layouts, chosen by uiState.type, and wires the
 * caller's optional click lambdas to its buttons. BeNavigationBottomAction is the entry point and
 * hands each layout only the callbacks it uses. Every layout draws the same frame: a full-width
 * column on the inverted surface color, a default divider on top, then a box or row padded 16.dp
 * by 12.dp holding MEDIUM, DEFAULT-state BeButtons. Labels and icon data come only from
 * NavigationBottomActionUiState. Every onClick wraps its callback in a safe call, so a null
 * callback gives a button that does nothing when tapped.
 */
package xyz.be.new_core_ui.components.navigation_bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.foundation.color.BeColorUsage

/**
 * Callbacks that the chosen layout does not use are dropped. For example, with type PRIMARY, any
 * secondaryAction, ghostAction, thirdAction or fourthAction passed in is never invoked. Callers
 * must therefore supply the callbacks that match the type they set.
 */
@Composable
fun BeNavigationBottomAction(
    uiState: NavigationBottomActionUiState,
    primaryAction: (() -> Unit)? = null,
    secondaryAction: (() -> Unit)? = null,
    ghostAction: (() -> Unit)? = null,
    thirdAction: (() -> Unit)? = null,
    fourthAction: (() -> Unit)? = null,
) {
    when (uiState.type) {
        NavigationBottomActionType.PRIMARY -> {
            PrimaryBottomAction(
                state = uiState,
                primaryAction = primaryAction,
            )
        }

        NavigationBottomActionType.SECONDARY -> {
            SecondaryBottomAction(
                state = uiState,
                secondaryAction = secondaryAction,
            )
        }

        NavigationBottomActionType.SECOND_PRIMARY -> {
            SecondPrimaryBottomAction(
                state = uiState,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
            )
        }

        NavigationBottomActionType.GHOST_PRIMARY -> {
            GhostPrimaryBottomAction(
                state = uiState,
                primaryAction = primaryAction,
                ghostAction = ghostAction,
            )
        }

        // The single icon button in this layout runs thirdAction but shows the firstIconAction*
        // fields of the state, so those icon fields must describe what thirdAction does.
        NavigationBottomActionType.THREE_ACTION -> {
            ThreeBottomAction(
                state = uiState,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
                thirdAction = thirdAction,
            )
        }

        // The callbacks are renamed on the way in. thirdAction becomes firstAction, the leftmost
        // icon button, which shows the firstIconAction* fields. fourthAction becomes secondAction,
        // the second icon button, which shows the secondIconAction* fields.
        NavigationBottomActionType.FOUR_ACTION -> {
            FourBottomAction(
                state = uiState,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
                firstAction = thirdAction,
                secondAction = fourthAction,
            )
        }
    }
}

/**
 * The row is laid out left to right as icon, icon, secondary text button, primary text button. The
 * two icon buttons keep their own fixed width. The two text buttons split what is left equally.
 */
@Composable
fun FourBottomAction(
    state: NavigationBottomActionUiState,
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?,
    firstAction: (() -> Unit)?,
    secondAction: (() -> Unit)?,
) {
    // RectangleShape gives the background square corners. The divider is the first child, so it
    // sits on the top edge of the bar, outside the padded button area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault, shape = RectangleShape),
        verticalArrangement = Arrangement.Top
    ) {
        BeDivider(uiState = DividerUiState())
        // Spacing is done with explicit 8.dp Spacers rather than through the arrangement, so
        // Arrangement.Start only matters if the weighted boxes leave free space.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // An ICON-category button with FIXED width is not weighted, so Row measures it first
            // at its own size. Only its icon type, resource and URL come from the state; no label
            // is set.
            BeButton(
                uiState = ButtonUiState(
                    category = ButtonCategory.ICON,
                    type = ButtonType.SECONDARY,
                    widthType = ButtonWidthType.FIXED,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.MEDIUM,
                    iconType = state.firstIconActionType,
                    iconRes = state.firstIconActionRes,
                    iconUrl = state.firstIconActionUrl,
                ),
                onClick = { firstAction?.invoke() }
            )
            // There are three 8.dp gaps in this row, 24.dp in total, and they are subtracted
            // before the weighted boxes share the width.
            Spacer(modifier = Modifier.width(8.dp))
            BeButton(
                uiState = ButtonUiState(
                    category = ButtonCategory.ICON,
                    type = ButtonType.SECONDARY,
                    widthType = ButtonWidthType.FIXED,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.MEDIUM,
                    iconType = state.secondIconActionType,
                    iconRes = state.secondIconActionRes,
                    iconUrl = state.secondIconActionUrl
                ),
                onClick = { secondAction?.invoke() }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Both weighted boxes use weight 1f, so each gets half of what remains. Worked
            // example: on a 360.dp-wide bar the content width is 360 - 32 = 328. If each icon
            // button is w wide, each text button gets (328 - 2w - 24) / 2. The FULL width type
            // makes the button fill its box.
            Box(modifier = Modifier.weight(1f)) {
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.SECONDARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.MEDIUM,
                        label = state.secondaryLabel
                    ),
                    onClick = { secondaryAction?.invoke() }
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // In every multi-button layout here the primary button is last, at the end of the row.
            Box(modifier = Modifier.weight(1f)) {
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.PRIMARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.MEDIUM,
                        label = state.primaryLabel
                    ),
                    onClick = { primaryAction?.invoke() }
                )
            }
        }
    }
}

/**
 * The bar shows a ghost button and a primary button of equal width. Worked example: on a
 * 360.dp-wide bar the content is 328, minus the 8.dp gap leaves 320, so each button is 160.dp.
 */
@Composable
fun GhostPrimaryBottomAction(
    state: NavigationBottomActionUiState,
    primaryAction: (() -> Unit)?,
    ghostAction: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault, shape = RectangleShape),
        verticalArrangement = Arrangement.Top
    ) {
        BeDivider(uiState = DividerUiState())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The ghost button goes first, at the start. Its label comes from state.ghostLabel,
            // and it runs ghostAction.
            Box(modifier = Modifier.weight(1f)) {
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.GHOST,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.MEDIUM,
                        label = state.ghostLabel
                    ),
                    onClick = { ghostAction?.invoke() }
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Box(modifier = Modifier.weight(1f)) {
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.PRIMARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.MEDIUM,
                        label = state.primaryLabel
                    ),
                    onClick = { primaryAction?.invoke() }
                )
            }
        }
    }
}

/**
 * The bar shows one full-width primary button. It uses a Box instead of a Row because there is
 * only one child, and TopStart only matters if the button is narrower than the padded area.
 */
@Composable
fun PrimaryBottomAction(
    state: NavigationBottomActionUiState,
    primaryAction: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault, shape = RectangleShape),
        verticalArrangement = Arrangement.Top
    ) {
        BeDivider(uiState = DividerUiState())
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The FULL width type stretches the button across the padded width. On a 360.dp-wide
            // bar that is 328.dp.
            BeButton(
                uiState = ButtonUiState(
                    type = ButtonType.PRIMARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.MEDIUM,
                    label = state.primaryLabel
                ),
                onClick = { primaryAction?.invoke() }
            )
        }
    }
}

/**
 * This is the same equal two-way split as the ghost layout, with a SECONDARY-type button showing
 * secondaryLabel in place of the ghost button.
 */
@Composable
fun SecondPrimaryBottomAction(
    state: NavigationBottomActionUiState,
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault, shape = RectangleShape),
        verticalArrangement = Arrangement.Top
    ) {
        BeDivider(uiState = DividerUiState())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The secondary button goes first and the primary button last, matching the order used
            // in the three- and four-action layouts.
            Box(modifier = Modifier.weight(1f)) {
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.SECONDARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.MEDIUM,
                        label = state.secondaryLabel
                    ),
                    onClick = { secondaryAction?.invoke() }
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Box(modifier = Modifier.weight(1f)) {
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.PRIMARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.MEDIUM,
                        label = state.primaryLabel
                    ),
                    onClick = { primaryAction?.invoke() }
                )
            }
        }
    }
}

/**
 * The bar shows one full-width secondary button, built the same way as PrimaryBottomAction but
 * with SECONDARY type, secondaryLabel and secondaryAction.
 */
@Composable
fun SecondaryBottomAction(
    state: NavigationBottomActionUiState,
    secondaryAction: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault, shape = RectangleShape),
        verticalArrangement = Arrangement.Top
    ) {
        BeDivider(uiState = DividerUiState())
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The label comes from state.secondaryLabel, the only state field this layout reads.
            BeButton(
                uiState = ButtonUiState(
                    type = ButtonType.SECONDARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.MEDIUM,
                    label = state.secondaryLabel
                ),
                onClick = { secondaryAction?.invoke() }
            )
        }
    }
}

/**
 * The row shows one fixed-width icon button followed by a secondary and a primary text button that
 * share the rest. Worked example: on a 360.dp-wide bar the content is 328, two gaps take 16, and
 * with an icon width w each text button gets (312 - w) / 2.
 */
@Composable
fun ThreeBottomAction(
    state: NavigationBottomActionUiState,
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?,
    thirdAction: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault, shape = RectangleShape),
        verticalArrangement = Arrangement.Top
    ) {
        BeDivider(uiState = DividerUiState())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The callback is named thirdAction, but the icon shown comes from the
            // firstIconAction* fields, the same ones the four-action layout uses for its leftmost
            // button.
            BeButton(
                uiState = ButtonUiState(
                    category = ButtonCategory.ICON,
                    type = ButtonType.SECONDARY,
                    widthType = ButtonWidthType.FIXED,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.MEDIUM,
                    iconType = state.firstIconActionType,
                    iconRes = state.firstIconActionRes,
                    iconUrl = state.firstIconActionUrl,
                ),
                onClick = { thirdAction?.invoke() }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The weighted boxes are measured after the unweighted icon button and the Spacers, so
            // they only share the width that is left over.
            Box(modifier = Modifier.weight(1f)) {
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.SECONDARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.MEDIUM,
                        label = state.secondaryLabel
                    ),
                    onClick = { secondaryAction?.invoke() }
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The primary button is placed last, at the end of the row, and shows
            // state.primaryLabel.
            Box(modifier = Modifier.weight(1f)) {
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.PRIMARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.MEDIUM,
                        label = state.primaryLabel
                    ),
                    onClick = { primaryAction?.invoke() }
                )
            }
        }
    }
}
