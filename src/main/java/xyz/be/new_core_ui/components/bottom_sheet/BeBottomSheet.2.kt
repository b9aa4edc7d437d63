package xyz.be.new_core_ui.components.bottom_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.components.navigation_bottombar.BeNavigationBottomAction
import xyz.be.new_core_ui.components.navigation_bottombar.NavigationBottomActionType
import xyz.be.new_core_ui.components.navigation_bottombar.NavigationBottomActionUiState
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
private fun SheetContent(
    sheet: BeBottomSheet,
    state: BottomSheetUiState,
    content: @Composable () -> Unit,
    onClose: () -> Unit,
    onNavIconClick: (BeBottomSheet) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title starts 44dp in with the back icon (12 + 24 + 8) and 16dp in without it.
            // The row's start padding is 0 because these spacers supply the start inset.
            if (state.hasNavIcon) {
                Spacer(modifier = Modifier.width(12.dp))
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_arrows_arrows_left24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // The sheet is passed back so one handler can serve several sheets.
                            onNavIconClick(sheet)
                        },
                    tint = BeColorUsage.iconDefault
                )
                Spacer(modifier = Modifier.width(8.dp))
            } else {
                Spacer(modifier = Modifier.width(16.dp))
            }
            Text(
                text = state.title,
                modifier = Modifier.weight(1f),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumBold
            )
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(R.drawable.be_ics_picon_user_interface_close_small24),
                contentDescription = "",
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        onClose()
                    },
                tint = BeColorUsage.iconDefault
            )
        }
        BeDivider(DividerUiState())
        // weight(1f) gives the content box the height left over after the header row and divider.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(16.dp)
        ) {
            content()
            // Leaves room for the footer that is drawn over the content
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        when (state.type) {
                            // Reserved heights must match what SheetFooter draws for each type, or
                            // the last lines of content end up under the footer or a gap is left
                            // below it. DEFAULT draws no footer, so nothing is reserved.
                            BottomSheetType.DEFAULT -> 0.dp
                            BottomSheetType.ACTION -> 64.dp
                            BottomSheetType.TWO_ACTION_HORIZONTAL -> 64.dp
                            // The vertical footer stacks two full-width buttons with 12dp above,
                            // between and below them, so it needs more room than the single-row
                            // footers. Change this together with the paddings in SheetFooter.
                            BottomSheetType.TWO_ACTION_VERTICAL -> 116.dp
                        }
                    )
            )
        }
    }
}

@Composable
private fun SheetFooter(
    sheet: BeBottomSheet,
    state: BottomSheetUiState,
    onPrimaryClick: (BeBottomSheet) -> Unit,
    onSecondaryClick: (BeBottomSheet) -> Unit,
) {
    // This `when` mirrors the spacer heights in SheetContent. A new type needs a branch in both
    // places.
    when (state.type) {
        BottomSheetType.DEFAULT -> {}
        BottomSheetType.ACTION -> {
            BeNavigationBottomAction(
                NavigationBottomActionUiState(
                    NavigationBottomActionType.PRIMARY,
                    state.primaryButtonLabel
                ),
                { onPrimaryClick(sheet) }
            )
        }
        // SECOND_PRIMARY takes both labels and shows the two actions side by side.
        BottomSheetType.TWO_ACTION_HORIZONTAL -> {
            BeNavigationBottomAction(
                NavigationBottomActionUiState(
                    NavigationBottomActionType.SECOND_PRIMARY,
                    state.primaryButtonLabel,
                    state.secondaryButtonLabel
                ),
                { onPrimaryClick(sheet) },
                { onSecondaryClick(sheet) }
            )
        }
        // The background keeps content under the footer from showing through. The divider marks
        // the footer's top edge.
        BottomSheetType.TWO_ACTION_VERTICAL -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BeColorUsage.backgroundDefault)
            ) {
                BeDivider(DividerUiState())
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                ) {
                    BeButton(
                        ButtonUiState(
                            ButtonCategory.LABEL,
                            ButtonType.PRIMARY,
                            ButtonWidthType.FULL,
                            ButtonState.DEFAULT,
                            ButtonSize.MEDIUM,
                            state.primaryButtonLabel
                        ),
                        { onPrimaryClick(sheet) }
                    )
                }
                // Top padding is 0 because the primary box's 12dp bottom padding already separates
                // the two buttons.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
                ) {
                    BeButton(
                        ButtonUiState(
                            ButtonCategory.LABEL,
                            ButtonType.SECONDARY,
                            ButtonWidthType.FULL,
                            ButtonState.DEFAULT,
                            ButtonSize.MEDIUM,
                            state.secondaryButtonLabel
                        ),
                        { onSecondaryClick(sheet) }
                    )
                }
            }
        }
    }
}
