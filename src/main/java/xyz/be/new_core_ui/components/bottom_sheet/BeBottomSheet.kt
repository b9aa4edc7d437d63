/*
 * Shows a Material bottom sheet dialog whose header, body and button footer are drawn with Compose
 * inside the two ComposeViews of a view binding. Callers set the state, body and callbacks through
 * chained setters before showing, and onViewCreated reads them once to build both compositions and
 * set up the sheet behaviour. SheetContent draws the header row, a divider, the caller's body and
 * a spacer that keeps room under the footer. SheetFooter picks its buttons by sheet type. When the
 * sheet can collapse, the footer is placed by a top margin that is moved on every slide so it
 * stays at the visible bottom edge; otherwise it is pinned with bottom gravity.
 */
package xyz.be.new_core_ui.components.bottom_sheet

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.common.dp2px
import xyz.be.new_core_ui.databinding.BottomSheetBeBinding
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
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
import xyz.be.new_core_ui.components.navigation_bottombar.BeNavigationBottomAction
import xyz.be.new_core_ui.components.navigation_bottombar.NavigationBottomActionType
import xyz.be.new_core_ui.components.navigation_bottombar.NavigationBottomActionUiState
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

class BeBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): BeBottomSheet {
            return BeBottomSheet()
        }
    }

    private lateinit var uiBinding: BottomSheetBeBinding
    internal var uiState = BottomSheetUiState()
    internal var content: @Composable () -> Unit = {}
    internal var onPrimaryButtonClick: (BeBottomSheet) -> Unit = {}
    internal var onSecondaryButtonClick: (BeBottomSheet) -> Unit = {}
    internal var onNavIconClick: (BeBottomSheet) -> Unit = {}
    /**
     * Both heights come from the whole screen's pixel height, read once when the fragment is
     * built; on a 2000 px screen the peek is 800 px and the maximum is 1600 px.
     */
    private val sheetPeekHeight = (Resources.getSystem().displayMetrics.heightPixels * .4f).toInt()
    private val sheetMaxHeight = (Resources.getSystem().displayMetrics.heightPixels * .8f).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the fragment manager after a rotation or process restore: its state,
        // content and callbacks are not kept, so it closes rather than show an empty sheet.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, contain: ViewGroup?, savedInstanceState: Bundle?): View {
        uiBinding = BottomSheetBeBinding.inflate(inflater, contain, false)
        return uiBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiBinding.content.apply {
            // Ties the composition's life to the fragment's view tree, so it is disposed with the
            // view rather than kept with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // uiState, content and the callbacks are plain fields, not Compose state, so changing
            // them after this point does not redraw the sheet.
            setContent {
                SheetContent(
                    sheet = this@BeBottomSheet,
                    state = uiState,
                    content = content,
                    onClose = { dismiss() },
                    onNavIconClick = onNavIconClick,
                )
            }
        }

        uiBinding.footer.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SheetFooter(
                    sheet = this@BeBottomSheet,
                    state = uiState,
                    onPrimaryClick = onPrimaryButtonClick,
                    onSecondaryClick = onSecondaryButtonClick,
                )
            }
        }

        // The dialog places the inflated view inside the sheet container, and that parent carries
        // the BottomSheetBehavior; from() throws IllegalArgumentException if it has none.
        val sheet = view.parent as View
        val behaviour = BottomSheetBehavior.from(sheet)
        behaviour.apply {
            // With skipCollapse the sheet opens fully expanded, and skipCollapsed makes a drag
            // down from there go straight to hidden instead of stopping at the peek height.
            state = if (uiState.skipCollapse) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            skipCollapsed = uiState.skipCollapse
            this.peekHeight = sheetPeekHeight
            maxHeight = sheetMaxHeight
        }

        if (uiState.skipCollapse) {
            // The cast needs the footer's parent in the binding layout to be a FrameLayout, or it
            // throws ClassCastException.
            val lp = uiBinding.footer.layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.BOTTOM
            uiBinding.footer.layoutParams = lp
        } else {
            // Footer sits at the bottom of the peeked area, minus its own height for the sheet type
            val baseTopMargin = sheetPeekHeight - (context?.let {
                when (uiState.type) {
                    BottomSheetType.DEFAULT -> 0f
                    BottomSheetType.ACTION -> it.dp2px(64f)
                    BottomSheetType.TWO_ACTION_HORIZONTAL -> it.dp2px(64f)
                    BottomSheetType.TWO_ACTION_VERTICAL -> it.dp2px(116f)
                }
            } ?: 0f)
            val lp = uiBinding.footer.layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.TOP
            lp.topMargin = baseTopMargin.toInt()
            uiBinding.footer.layoutParams = lp
            // Needed only in the collapsible case, because bottom gravity already keeps the footer
            // in place when the sheet opens expanded.
            behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                // Left empty; the callback type requires it, and only the slide position matters
                // here.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    uiBinding.footer.layoutParams = (uiBinding.footer.layoutParams as FrameLayout.LayoutParams).apply {
                        // slideOffset is 0 at the peek height and 1 when fully expanded, so the
                        // margin grows by the extra height; with 800 and 1600 px and an offset of
                        // 0.5, 672 becomes 1072. While hiding, the offset is negative and the
                        // margin shrinks.
                        topMargin = (baseTopMargin + (sheetMaxHeight - sheetPeekHeight) * slideOffset).toInt()
                    }
                }
            })
        }

    }

    /**
     * Gives the dialog its style from the library's resources instead of the default bottom sheet
     * theme.
     */
    override fun getTheme(): Int {
        return R.style.BeBottomSheetDialog
    }

    /**
     * Each setter stores its value and returns the same sheet for chaining; they take effect only
     * if called before the view is created.
     */
    fun setContent(content: @Composable () -> Unit): BeBottomSheet {
        this.content = content
        return this
    }

    fun setOnPrimaryButtonClick(callback: (BeBottomSheet) -> Unit): BeBottomSheet {
        onPrimaryButtonClick = callback
        return this
    }

    fun setOnSecondaryButtonClick(callback: (BeBottomSheet) -> Unit): BeBottomSheet {
        onSecondaryButtonClick = callback
        return this
    }

    fun setOnNavIconClick(callback: (BeBottomSheet) -> Unit): BeBottomSheet {
        onNavIconClick = callback
        return this
    }

    /**
     * Replaces the whole state object; the type, titles, labels and skipCollapse are all read from
     * it in onViewCreated.
     */
    fun setUiState(uiState: BottomSheetUiState): BeBottomSheet {
        this.uiState = uiState
        return this
    }

    /**
     * Shows the sheet unless the host's state is already saved, as BeDialog.safeShow does.
     */
    fun safeShow(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        // Showing after the state is saved makes the fragment commit throw IllegalStateException,
        // so in that case the call does nothing and the sheet is not shown.
        if (!manager.isStateSaved) show(manager, tag)
    }
}

@Composable
internal fun SheetContent(
    sheet: BeBottomSheet,
    state: BottomSheetUiState,
    content: @Composable () -> Unit,
    onClose: () -> Unit,
    onNavIconClick: (BeBottomSheet) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The row has no start padding, so the spacers below set the gap before the title: 12 + 24
        // + 8 = 44 dp with the back icon, 16 dp without it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (state.hasNavIcon) {
                Spacer(modifier = Modifier.width(12.dp))
                // The back icon passes the sheet to the caller's callback and does not close the
                // sheet itself.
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
                        // Calls the dismiss lambda given by the fragment, so the close icon always
                        // dismisses whatever the callbacks do.
                        onClose()
                    },
                tint = BeColorUsage.iconDefault
            )
        }
        BeDivider(DividerUiState())
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(16.dp)
        ) {
            // fill = false lets short content keep its own height, while long content is capped so
            // the spacer below still fits.
            Box(modifier = Modifier.weight(1f, fill = false)) {
                content()
            }
            // Leaves room for the footer that is drawn over the content
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        when (state.type) {
                            // These heights must match the dp values used for the footer margin in
                            // onViewCreated; change them together.
                            BottomSheetType.DEFAULT -> 0.dp
                            BottomSheetType.ACTION -> 64.dp
                            BottomSheetType.TWO_ACTION_HORIZONTAL -> 64.dp
                            BottomSheetType.TWO_ACTION_VERTICAL -> 116.dp
                        }
                    )
            )
        }
    }
}

@Composable
internal fun SheetFooter(
    sheet: BeBottomSheet,
    state: BottomSheetUiState,
    onPrimaryClick: (BeBottomSheet) -> Unit,
    onSecondaryClick: (BeBottomSheet) -> Unit,
) {
    // DEFAULT draws no footer, which matches its zero reserved height and zero margin offset.
    when (state.type) {
        BottomSheetType.DEFAULT -> {}
        BottomSheetType.ACTION -> {
            // ACTION shows one primary action, whose click passes the sheet to the primary
            // callback.
            BeNavigationBottomAction(
                NavigationBottomActionUiState(
                    NavigationBottomActionType.PRIMARY,
                    state.primaryButtonLabel
                ),
                { onPrimaryClick(sheet) }
            )
        }
        BottomSheetType.TWO_ACTION_HORIZONTAL -> {
            // Both labels go to a single action bar that lays out the two buttons; each click
            // passes the sheet to its own callback.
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
        BottomSheetType.TWO_ACTION_VERTICAL -> {
            // The filled background hides the body content that scrolls under the footer, since
            // the footer is drawn over it.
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
                // No top padding here, so the 12 dp bottom padding of the first button alone sets
                // the gap between the two buttons.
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
