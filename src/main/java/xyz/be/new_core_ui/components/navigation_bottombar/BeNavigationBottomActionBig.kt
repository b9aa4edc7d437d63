/*
 * Renders a full-width bottom action bar in one of several button layouts, chosen by the type
 * field of a NavigationBottomActionBigUiState. BeNavigationBottomActionBig reads that type and
 * hands the state and the matching click callbacks to one layout composable. Each layout shares
 * the same frame: a column with the inverted surface colour, a BeDivider on top, then padded
 * content holding big BeButtons in their default state. Labels and icon data are read from the
 * shared state object, and each button's click runs its optional callback only when that callback
 * is non-null.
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
 * Entry point for callers; it draws nothing itself and only picks the layout from uiState.type, so
 * callbacks that the chosen layout does not use are ignored.
 */
@Composable
fun BeNavigationBottomActionBig(
    uiState: NavigationBottomActionBigUiState,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
    onGhostClick: (() -> Unit)? = null,
    onIconClick: (() -> Unit)? = null
) {
    // Each type maps to exactly one layout, and each layout receives only the callbacks it wires
    // to a button, for example THREE_ACTION never uses onGhostClick.
    when (uiState.type) {
        NavigationBottomActionBigType.PRIMARY -> PrimaryBottomActionBig(uiState, onPrimaryClick)
        NavigationBottomActionBigType.SECONDARY -> SecondaryBottomActionBig(uiState, onSecondaryClick)
        // SECOND_PRIMARY puts secondary and primary buttons side by side, so both of those
        // callbacks are forwarded.
        NavigationBottomActionBigType.SECOND_PRIMARY -> SecondPrimaryBottomActionBig(uiState, onPrimaryClick, onSecondaryClick)
        NavigationBottomActionBigType.GHOST_PRIMARY -> GhostPrimaryBottomActionBig(uiState, onPrimaryClick, onGhostClick)
        NavigationBottomActionBigType.THREE_ACTION -> ThreeBottomActionBig(uiState, onPrimaryClick, onSecondaryClick, onIconClick)
    }
}

/**
 * Two equal-width buttons in a row, ghost on the left and primary on the right.
 */
@Composable
fun GhostPrimaryBottomActionBig(
    uiState: NavigationBottomActionBigUiState,
    onPrimaryClick: (() -> Unit)? = null,
    onGhostClick: (() -> Unit)? = null
) {
    // Because the background is applied to the column with RectangleShape, it fills the whole bar,
    // including the area behind the divider, with square corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = BeColorUsage.surfaceInvertDefault,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Divider
        BeDivider(
            uiState = DividerUiState()
        )

        // Button Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            // Weighted boxes share the row width left after padding and the spacer; on a
            // 360dp-wide screen, 360 - 2*16 - 8 = 320dp, giving each button 160dp.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // The click lambda is always passed, so a null onGhostClick leaves a tappable
                // button whose click does nothing.
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.GHOST,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.BIG,
                        label = uiState.ghostLabel
                    ),
                    onClick = { onGhostClick?.invoke() }
                )
            }

            // This fixed gap is an unweighted child, so it is measured before the weighted boxes
            // and is subtracted from the width they split.
            Spacer(modifier = Modifier.width(8.dp))

            Box(
                modifier = Modifier.weight(1f)
            ) {
                // The primary button takes the right half and reads primaryLabel from the same
                // state object as the ghost button.
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.PRIMARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.BIG,
                        label = uiState.primaryLabel
                    ),
                    onClick = { onPrimaryClick?.invoke() }
                )
            }
        }
    }
}

/**
 * Single primary button stretched across the bar, used for the PRIMARY type.
 */
@Composable
fun PrimaryBottomActionBig(
    uiState: NavigationBottomActionBigUiState,
    onPrimaryClick: (() -> Unit)? = null,
) {
    // The divider comes before the padded Box, so the 16dp and 12dp padding applies only to the
    // button and not to the divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = BeColorUsage.surfaceInvertDefault,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Divider
        BeDivider(
            uiState = DividerUiState()
        )

        // Footer Content
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                )
        ) {
            // With ButtonWidthType.FULL inside a full-width box, the button spans the width minus
            // the 16dp side padding on each side.
            BeButton(
                uiState = ButtonUiState(
                    type = ButtonType.PRIMARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.BIG,
                    label = uiState.primaryLabel
                ),
                onClick = { onPrimaryClick?.invoke() }
            )
        }
    }
}

/**
 * Secondary and primary buttons of equal width, secondary on the left, matching the
 * ghost-and-primary layout except for the left button's type and label.
 */
@Composable
fun SecondPrimaryBottomActionBig(
    uiState: NavigationBottomActionBigUiState,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null
) {
    // The frame is the same as in the other layouts, so the bars line up in height and colour when
    // the type changes.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = BeColorUsage.surfaceInvertDefault,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Divider
        BeDivider(
            uiState = DividerUiState()
        )

        // Button Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            // The secondary button's weighted half uses secondaryLabel and runs onSecondaryClick.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.SECONDARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.BIG,
                        label = uiState.secondaryLabel
                    ),
                    onClick = { onSecondaryClick?.invoke() }
                )
            }

            // This gap keeps the two weighted halves 8dp apart, using the same arithmetic as the
            // ghost-and-primary layout.
            Spacer(modifier = Modifier.width(8.dp))

            Box(
                modifier = Modifier.weight(1f)
            ) {
                // The primary button on the right takes the other half and, as elsewhere, does
                // nothing on click when onPrimaryClick is null.
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.PRIMARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.BIG,
                        label = uiState.primaryLabel
                    ),
                    onClick = { onPrimaryClick?.invoke() }
                )
            }
        }
    }
}

/**
 * Single secondary button across the full width, the counterpart of the primary-only layout for
 * the SECONDARY type.
 */
@Composable
fun SecondaryBottomActionBig(
    uiState: NavigationBottomActionBigUiState,
    onSecondaryClick: (() -> Unit)? = null
) {
    // The column has the same background, divider and arrangement as the primary-only layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = BeColorUsage.surfaceInvertDefault,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Divider
        BeDivider(
            uiState = DividerUiState()
        )

        // Footer Content
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                )
        ) {
            // Only secondaryLabel and onSecondaryClick are read here, so a primary label set in
            // the state is not shown.
            BeButton(
                uiState = ButtonUiState(
                    type = ButtonType.SECONDARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.BIG,
                    label = uiState.secondaryLabel
                ),
                onClick = { onSecondaryClick?.invoke() }
            )
        }
    }
}

/**
 * Icon button followed by secondary and primary buttons, used for the THREE_ACTION type.
 */
@Composable
fun ThreeBottomActionBig(
    uiState: NavigationBottomActionBigUiState,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
    onIconClick: (() -> Unit)? = null
) {
    // The shared frame puts the divider first, then the padded three-button row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = BeColorUsage.surfaceInvertDefault,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Divider
        BeDivider(
            uiState = DividerUiState()
        )

        // Button Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            // Icon Button
            BeButton(
                uiState = ButtonUiState(
                    category = ButtonCategory.ICON,
                    type = ButtonType.SECONDARY,
                    widthType = ButtonWidthType.FIXED,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.BIG,
                    iconType = uiState.iconActionType,
                    iconRes = uiState.iconActionRes,
                    iconUrl = uiState.iconActionUrl
                ),
                onClick = { onIconClick?.invoke() }
            )

            // The icon button has no weight, so its FIXED width is taken first; the two weighted
            // buttons then split what remains, (row width - 32 - icon width - 16) / 2 each.
            Spacer(modifier = Modifier.width(8.dp))

            // Secondary Button
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // The secondary button gets the middle weighted slot and its label comes from
                // secondaryLabel.
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.SECONDARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.BIG,
                        label = uiState.secondaryLabel
                    ),
                    onClick = { onSecondaryClick?.invoke() }
                )
            }

            // The second 8dp gap separates the two weighted buttons and is also subtracted before
            // they split the remaining width.
            Spacer(modifier = Modifier.width(8.dp))

            // Primary Button
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // The primary button occupies the rightmost weighted slot, equal in width to the
                // secondary button.
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.PRIMARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.BIG,
                        label = uiState.primaryLabel
                    ),
                    onClick = { onPrimaryClick?.invoke() }
                )
            }
        }
    }
}
