/*
 * Renders Material-based snackbars in five visual variants and provides the entry point that shows
 * them inside a dialog fragment. showSnackBar replaces any dialog already under the shared tag
 * with a new CustomSnackBarDialog carrying the given state and callback; SnackBarContent then
 * routes the state's type to one variant composable. Each variant is a padded, rounded Snackbar
 * whose row holds an optional leading icon, a weighted text column with an optional one-line title
 * and a description of up to two lines, and a trailing close icon wired to onDismiss. The variants
 * differ in colours, icon and, for ACTION, a button under the text.
 */
package xyz.be.new_core_ui.components.snackbar

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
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
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.shadow.BeShadow
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Holds no state of its own; every call works only through the FragmentManager passed in.
 */
object BeSnackBar {
    /**
     * @param fragmentManager The fragment manager to handle fragment transactions.
     * @param uiState The UI state for the SnackBar.
     * @param onActionButtonClick Callback for the action button click.
     */
    fun showSnackBar(
        fragmentManager: FragmentManager,
        uiState: SnackBarUiState,
        onActionButtonClick: (() -> Unit)? = null
    ) {
        // Dismiss any existing SnackBarDialog
        val existingDialog = fragmentManager.findFragmentByTag(CustomSnackBarDialog.TAG) as? DialogFragment
        // The state-loss variant keeps the dismissal from throwing when the host has already saved
        // its state; the old dialog is matched only by TAG, so a dialog added under another tag is
        // left alone.
        existingDialog?.dismissAllowingStateLoss()

        // Create a new instance of SnackBarDialog
        val dialog = CustomSnackBarDialog().apply {
            // Both properties are assigned before the add transaction, so they are in place when
            // the dialog's onViewCreated reads them.
            this.uiState = uiState
            this.onActionButtonClickListener = onActionButtonClick
        }

        // Show the dialog
        fragmentManager.beginTransaction().apply {
            // Adds the dialog under the same TAG that the lookup above uses, which is what lets
            // the next call find and replace it.
            add(dialog, CustomSnackBarDialog.TAG)
            // Like the dismissal, this commit is allowed after state has been saved instead of
            // throwing; it is scheduled rather than run at once, so the dialog appears on a later
            // main-thread pass.
            commitAllowingStateLoss()
        }
    }
}

/**
 * Durations in milliseconds, the unit the dialog hands to Handler.postDelayed when it schedules
 * its dismiss task from uiState.duration.
 */
const val SHORT_DURATION_MS: Long = 1500
/**
 * Example: with this value as uiState.duration, the dialog's dismiss task is posted to run 2750
 * ms, that is 2.75 s, after its view is created.
 */
const val LONG_DURATION_MS: Long = 2750

/**
 * [SnackBarUiState] 의 타입에 맞는 스낵바를 표시합니다.
 * @param [state] [SnackBarUiState]
 * @param [onDismiss] 스낵바 닫기 버튼 콜백
 * @param [onAction] 스낵바 액션 버튼 콜백 (액션 타입에서만 사용)
 */
@Composable
internal fun SnackBarContent(
    state: SnackBarUiState,
    onDismiss: () -> Unit,
    onAction: (() -> Unit)? = null
) {
    // Only the ACTION branch receives onAction; the other variants ignore it even when the caller
    // passes one.
    when (state.type) {
        SnackBarType.GENERAL -> GeneralSnackBar(state, onDismiss)
        SnackBarType.SUCCESS -> SuccessSnackBar(state, onDismiss)
        SnackBarType.WARNING -> WarningSnackBar(state, onDismiss)
        SnackBarType.ERROR -> ErrorSnackBar(state, onDismiss)
        SnackBarType.ACTION -> ActionSnackBar(state, onDismiss, onAction)
        else -> {}
    }
}

/**
 * Success 타입의 스낵바를 표시합니다.
 * @param [state] [SnackBarUiState]
 * @param [onDismiss] 스낵바 닫기 버튼 콜백
 */
@Composable
fun SuccessSnackBar(state: SnackBarUiState, onDismiss: () -> Unit) {
    // Material Snackbar with its action slot left null, since each variant lays out its own
    // controls inside content. No elevation is passed here, so Material's default Snackbar
    // elevation applies, unlike the other four variants, which use BeShadow.middleElevation. The
    // empty, indication-free clickable makes taps on the bar body count as handled, with no
    // ripple.
    Snackbar(
        modifier = Modifier.padding(16.dp).clickable(
            onClick = {},
            indication = null,
            interactionSource = remember { MutableInteractionSource() }
        ),
        action = null,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BeColorScheme.extendedGreen50,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = when (state.category) {
                    // This when has no else, so a new SnackBarCategory will not compile until it
                    // gets an alignment here. TITLE aligns to the top so the icons sit beside the
                    // title line; NON_TITLE centres them against the description.
                    SnackBarCategory.TITLE -> Alignment.Top
                    SnackBarCategory.NON_TITLE -> Alignment.CenterVertically
                }
            ) {
                // Leading status icon at a fixed 24 by 24 dp, tinted with the 500 shade of the
                // same green family as the background.
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_user_interface_checkcircle),
                    contentDescription = "",
                    modifier = Modifier.width(24.dp).height(24.dp),
                    tint = BeColorScheme.extendedGreen500
                )
                // Weight 1 gives the text column all the width left after the two 24 dp icons and
                // the 8 dp gaps, which keeps the close icon at the right edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is drawn only for TITLE; for NON_TITLE state.title is never read.
                    if (state.category == SnackBarCategory.TITLE) {
                        Text(
                            text = state.title,
                            style = BeTypography.titleSmallBold,
                            color = BeColorUsage.textDefault,
                            maxLines = 1
                        )
                    }
                    // The description is capped at two lines; longer text is clipped.
                    Text(
                        text = state.description,
                        style = BeTypography.bodyMediumRegular,
                        color = BeColorUsage.textSub,
                        maxLines = 2
                    )
                }
                // The close icon is this variant's only route to onDismiss; the tap shows no
                // ripple.
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_user_interface_close_small24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clickable(
                            onClick = onDismiss,
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ),
                    tint = BeColorUsage.iconDefault
                )
            }
        }
    )
}

/**
 * Warning 타입의 스낵바를 표시합니다.
 * @param [state] [SnackBarUiState]
 * @param [onDismiss] 스낵바 닫기 버튼 콜백
 */
@Composable
fun WarningSnackBar(state: SnackBarUiState, onDismiss: () -> Unit) {
    // Same structure as SuccessSnackBar, with an orange background, the middle shadow elevation
    // and a warning icon.
    Snackbar(
        modifier = Modifier.padding(16.dp).clickable(
            onClick = {},
            indication = null,
            interactionSource = remember { MutableInteractionSource() }
        ),
        action = null,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BeColorScheme.extendedOrange50,
        elevation = BeShadow.middleElevation,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = when (state.category) {
                    // Same top-versus-centre choice as in SuccessSnackBar, tied to whether a title
                    // is shown.
                    SnackBarCategory.TITLE -> Alignment.Top
                    SnackBarCategory.NON_TITLE -> Alignment.CenterVertically
                }
            ) {
                // ErrorSnackBar reuses this drawable; only the orange versus red tint and
                // background tell the two apart.
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_userinterface_warning24),
                    contentDescription = "",
                    modifier = Modifier.width(24.dp).height(24.dp),
                    tint = BeColorScheme.extendedOrange500
                )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    if (state.category == SnackBarCategory.TITLE) {
                        Text(
                            text = state.title,
                            style = BeTypography.titleSmallBold,
                            color = BeColorUsage.textDefault,
                            maxLines = 1
                        )
                    }
                    // textSub suits the light orange background; the dark variants switch to
                    // textInvert.
                    Text(
                        text = state.description,
                        style = BeTypography.bodyMediumRegular,
                        color = BeColorUsage.textSub,
                        maxLines = 2
                    )
                }
                // The close icon uses iconDefault on the light background, as in Success and
                // Error.
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_user_interface_close_small24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clickable(
                            onClick = onDismiss,
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ),
                    tint = BeColorUsage.iconDefault
                )
            }
        }
    )
}

/**
 * Error 타입의 스낵바를 표시합니다.
 * @param [state] [SnackBarUiState]
 * @param [onDismiss] 스낵바 닫기 버튼 콜백
 */
@Composable
fun ErrorSnackBar(state: SnackBarUiState, onDismiss: () -> Unit) {
    // The warning layout in red: same drawable, with an extendedRed50 background and an
    // extendedRed500 icon tint.
    Snackbar(
        modifier = Modifier.padding(16.dp).clickable(
            onClick = {},
            indication = null,
            interactionSource = remember { MutableInteractionSource() }
        ),
        action = null,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BeColorScheme.extendedRed50,
        elevation = BeShadow.middleElevation,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = when (state.category) {
                    SnackBarCategory.TITLE -> Alignment.Top
                    SnackBarCategory.NON_TITLE -> Alignment.CenterVertically
                }
            ) {
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_userinterface_warning24),
                    contentDescription = "",
                    modifier = Modifier.width(24.dp).height(24.dp),
                    tint = BeColorScheme.extendedRed500
                )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // As in the other variants, the 4 dp column spacing appears between title and
                    // description only when the title is present.
                    if (state.category == SnackBarCategory.TITLE) {
                        Text(
                            text = state.title,
                            style = BeTypography.titleSmallBold,
                            color = BeColorUsage.textDefault,
                            maxLines = 1
                        )
                    }
                    Text(
                        text = state.description,
                        style = BeTypography.bodyMediumRegular,
                        color = BeColorUsage.textSub,
                        maxLines = 2
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_user_interface_close_small24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clickable(
                            onClick = onDismiss,
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ),
                    tint = BeColorUsage.iconDefault
                )
            }
        }
    )
}

/**
 * General 타입의 스낵바를 표시합니다.
 * @param [state] [SnackBarUiState]
 * @param [onDismiss] 스낵바 닫기 버튼 콜백
 */
@Composable
fun GeneralSnackBar(state: SnackBarUiState, onDismiss: () -> Unit) {
    // Dark neutral variant with no leading icon; text and the close icon use the invert colour
    // roles so they stand out against neutral800.
    Snackbar(
        modifier = Modifier.padding(16.dp).clickable(
            onClick = {},
            indication = null,
            interactionSource = remember { MutableInteractionSource() }
        ),
        action = null,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BeColorScheme.neutral800,
        elevation = BeShadow.middleElevation,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = when (state.category) {
                    SnackBarCategory.TITLE -> Alignment.Top
                    SnackBarCategory.NON_TITLE -> Alignment.CenterVertically
                }
            ) {
                // With no leading icon, the column's weight takes all row width except the close
                // icon and one 8 dp gap.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title and description both use textInvert, unlike the coloured variants,
                    // which use textDefault and textSub.
                    if (state.category == SnackBarCategory.TITLE) {
                        Text(
                            text = state.title,
                            style = BeTypography.titleSmallBold,
                            color = BeColorUsage.textInvert,
                            maxLines = 1
                        )
                    }
                    Text(
                        text = state.description,
                        style = BeTypography.bodyMediumRegular,
                        color = BeColorUsage.textInvert,
                        maxLines = 2
                    )
                }
                // Tinted iconInvert to match the dark background.
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_user_interface_close_small24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clickable(
                            onClick = onDismiss,
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ),
                    tint = BeColorUsage.iconInvert
                )
            }
        }
    )
}

/**
 * Action 타입의 스낵바를 표시합니다.
 * @param [state] [SnackBarUiState]
 * @param [onDismiss] 스낵바 닫기 버튼 콜백
 * @param [onAction] 스낵바 액션 버튼 콜백
 */
@Composable
fun ActionSnackBar(state: SnackBarUiState, onDismiss: () -> Unit, onAction: (() -> Unit)?) {
    // General's dark styling plus a primary button under the text; Snackbar's own action slot
    // stays null because the button is placed inside the text column.
    Snackbar(
        modifier = Modifier.padding(16.dp).clickable(
            onClick = {},
            indication = null,
            interactionSource = remember { MutableInteractionSource() }
        ),
        action = null,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BeColorScheme.neutral800,
        elevation = BeShadow.middleElevation,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = when (state.category) {
                    // With TITLE the close icon stays level with the title even though the button
                    // makes the column taller.
                    SnackBarCategory.TITLE -> Alignment.Top
                    SnackBarCategory.NON_TITLE -> Alignment.CenterVertically
                }
            ) {
                // Gaps come from explicit Spacers instead of spacedBy, so the stack is title, 4
                // dp, description, 8 dp, button; without a title it is description, 8 dp, button.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    if (state.category == SnackBarCategory.TITLE) {
                        Text(
                            text = state.title,
                            style = BeTypography.titleSmallBold,
                            color = BeColorUsage.textInvert,
                            maxLines = 1
                        )
                        // Inside the if, so the 4 dp gap disappears together with the title.
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    // Capped at two lines like the other variants' descriptions.
                    Text(
                        text = state.description,
                        style = BeTypography.bodyMediumRegular,
                        color = BeColorUsage.textInvert,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Fixed-width primary label button whose label comes from
                    // state.labelActionButton; with a null onAction it still renders and takes
                    // taps, but the click does nothing.
                    BeButton(
                        uiState = ButtonUiState(
                            category = ButtonCategory.LABEL,
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FIXED,
                            state = ButtonState.DEFAULT,
                            label = state.labelActionButton
                        ),
                        onClick = { onAction?.invoke() }
                    )
                }
                // Closing still goes only through onDismiss; tapping the action button does not
                // call it here.
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_user_interface_close_small24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clickable(
                            onClick = onDismiss,
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ),
                    tint = BeColorUsage.iconInvert
                )
            }
        }
    )
}
