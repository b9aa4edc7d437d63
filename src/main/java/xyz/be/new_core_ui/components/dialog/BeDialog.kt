/*
 * Shows a modal dialog whose body is drawn with Compose inside a view-based DialogFragment.
 * Callers create a BeDialog, chain the setters to store a DialogUiState, an optional composable
 * slot and two button callbacks, then show it. In onViewCreated those fields are read and handed
 * to DialogContent. DialogContent picks the outer frame from the state's category: plain, with a
 * round icon, or with a top image. It leaves the text and buttons to bottomContentDialog, which
 * picks their layout from the state's type and asks content to draw either the subtitle or the
 * slot. Button clicks pass the dialog itself back, so the caller decides when it closes.
 */
package xyz.be.new_core_ui.components.dialog

import androidx.fragment.app.DialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.databinding.DialogBeBinding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.components.image.BeImage
import xyz.be.new_core_ui.components.image.ImageType
import xyz.be.new_core_ui.components.image.ImageUiState
import xyz.be.new_core_ui.components.image.ImageWidthType
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Setters only store values in fields. A recreated instance does not get them back, so it closes.
 */
class BeDialog : DialogFragment() {

    /**
     * Returns a bare instance with no arguments Bundle. Everything it shows comes from the
     * setters, which have to run before its view is created for their values to be used.
     */
    companion object {
        fun newInstance(): BeDialog = BeDialog()
    }

    /**
     * Assigned in onCreateView and read in onViewCreated. Touching it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    @Suppress("LateinitUsage")
    private lateinit var uiBinding: DialogBeBinding

    /**
     * Supplies isCancelable and everything the composition draws. It is a plain field, not Compose
     * state, so assigning it after the view exists does not redraw the dialog.
     */
    private var uiState: DialogUiState = DialogUiState()

    /**
     * Drawn only when the state's contentType is CUSTOM, where it takes the place of the subtitle
     * text. With the default empty lambda that area stays blank.
     */
    private var content: @Composable () -> Unit = {}

    /**
     * Both callbacks receive the dialog itself. The action buttons never close it on their own, so
     * a callback has to call dismiss for a click to close it. The defaults do nothing.
     */
    private var onPrimaryButtonClick: (BeDialog) -> Unit = {}
    private var onSecondaryButtonClick: (BeDialog) -> Unit = {}

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before DialogFragment builds its Dialog, which happens after
        // onCreate, so the theme reaches the window.
        setStyle(STYLE_NORMAL, R.style.BeDialog)
        // Made again by the fragment manager after a rotation or process restore: its content and
        // button callbacks are gone, so it closes rather than show empty buttons that do nothing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?,
    ): android.view.View {
        // attachToRoot is false because DialogFragment itself puts the returned view into the
        // dialog's window.
        uiBinding = DialogBeBinding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Widens the window to the full width and lets its height follow the content. dialog is
        // null when the fragment is not shown as a dialog, and then no sizing happens.
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        // Controls only back presses and taps outside. The close button in the corner calls
        // dismiss whatever this flag says.
        isCancelable = uiState.isCancelable

        uiBinding.composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it ends when
            // the view is destroyed rather than when the view leaves its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Inside apply, setContent resolves to ComposeView.setContent, the nearer receiver,
            // not to this class's setter of the same name.
            setContent {
                // this@BeDialog is needed because plain this inside apply is the ComposeView. The
                // callbacks must receive the fragment.
                DialogContent(
                    dialog = this@BeDialog,
                    state = uiState,
                    contentSlot = content,
                    onPrimaryButtonClick = onPrimaryButtonClick,
                    onSecondaryButtonClick = onSecondaryButtonClick,
                    onCloseClick = { dismiss() },
                )
            }
        }
    }

    /**
     * Like the other setters, returns this dialog so calls chain, e.g.
     * BeDialog.newInstance().setUiState(s).setContent { }.safeShow(fm, tag).
     */
    fun setContent(content: @Composable () -> Unit): BeDialog = apply { this.content = content }

    fun setOnPrimaryButtonClick(callback: (BeDialog) -> Unit): BeDialog = apply { this.onPrimaryButtonClick = callback }

    fun setOnSecondaryButtonClick(callback: (BeDialog) -> Unit): BeDialog =
        apply { this.onSecondaryButtonClick = callback }

    /**
     * Also decides isCancelable, which onViewCreated copies onto the fragment.
     */
    fun setUiState(uiState: DialogUiState): BeDialog = apply { this.uiState = uiState }

    /**
     * Shows the dialog unless the host's state is already saved, when showing would throw.
     */
    fun safeShow(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        // When the state is already saved the call does nothing and reports nothing, so the caller
        // cannot tell that the dialog was not shown.
        if (!manager.isStateSaved) show(manager, tag)
    }
}

/**
 * Chooses the outer frame from state.category. Each branch draws an 8dp rounded surface holding
 * the text column, with a small close button pinned 16dp in from the top end. The Box draws that
 * button last, so it lies over the column.
 */
@Composable
internal fun DialogContent(
    dialog: BeDialog,
    state: DialogUiState,
    contentSlot: @Composable (() -> Unit),
    onPrimaryButtonClick: (BeDialog) -> Unit,
    onSecondaryButtonClick: (BeDialog) -> Unit,
    onCloseClick: () -> Unit,
) {
    when (state.category) {
        DialogCategory.TEXT -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BeColorUsage.surfaceInvertDefault, RoundedCornerShape(8.dp))
            ) {
                // The plain frame insets title, content and buttons by 24dp on every side.
                Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                    // Title, content and buttons come from bottomContentDialog. It also receives
                    // the dialog so button clicks can hand it back.
                    bottomContentDialog(dialog, state, contentSlot, onPrimaryButtonClick, onSecondaryButtonClick)
                }
                // close button in the top end corner
                Box(modifier = Modifier.padding(16.dp).align(Alignment.TopEnd)) {
                    // Present in every category and wired to onCloseClick, which onViewCreated
                    // binds to dismiss.
                    BeButton(
                        uiState = ButtonUiState(
                            category = ButtonCategory.ICON,
                            type = ButtonType.GHOST,
                            widthType = ButtonWidthType.FIXED,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.SMALL,
                            iconRes = R.drawable.be_ics_picon_user_interface_close24
                        ),
                        onClick = { onCloseClick() })
                }
            }
        }

        DialogCategory.TEXT_ICON -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BeColorUsage.surfaceInvertDefault, RoundedCornerShape(8.dp))
            ) {
                Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                    // A 56dp circle filled with iconBackground. The 40dp icon inside leaves an 8dp
                    // ring of that colour on each side.
                    Box(
                        modifier = Modifier
                            .width(56.dp)
                            .height(56.dp)
                            .clip(CircleShape)
                            .background(state.iconBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        // Only LOCAL icons are drawn, so for any other iconType the circle stays
                        // empty.
                        if (state.iconType == IconType.LOCAL) {
                            Icon(
                                painter = getPainterResource(state.iconRes),
                                contentDescription = "",
                                modifier = Modifier.width(40.dp).height(40.dp),
                                tint = state.iconTint
                            )
                        }
                    }
                    // Keeps 16dp between the icon circle and the title or subtitle below it.
                    Spacer(modifier = Modifier.height(16.dp))
                    bottomContentDialog(dialog, state, contentSlot, onPrimaryButtonClick, onSecondaryButtonClick)
                }
                Box(modifier = Modifier.padding(16.dp).align(Alignment.TopEnd)) {
                    BeButton(
                        uiState = ButtonUiState(
                            category = ButtonCategory.ICON,
                            type = ButtonType.GHOST,
                            widthType = ButtonWidthType.FIXED,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.SMALL,
                            iconRes = R.drawable.be_ics_picon_user_interface_close24
                        ),
                        onClick = { onCloseClick() })
                }
            }
        }

        DialogCategory.TEXT_IMAGE -> {
            // Here clip comes before background, so the image drawn inside is cut to the same 8dp
            // rounded corners. The other two categories only shape the background, since their
            // content is inset 24dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(BeColorUsage.surfaceInvertDefault)
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Runs edge to edge with no padding. It passes the state's imageResourceType,
                    // imageUrl and imageRes to BeImage with the RATIO_16_9 type.
                    BeImage(
                        ImageUiState(
                            type = ImageType.RATIO_16_9,
                            widthType = ImageWidthType.FLEX,
                            resourceType = state.imageResourceType,
                            imageUrl = state.imageUrl,
                            imageResId = state.imageRes
                        )
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // No top padding, because the 16dp Spacer above already separates the text
                    // from the image.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp)
                    ) {
                        bottomContentDialog(dialog, state, contentSlot, onPrimaryButtonClick, onSecondaryButtonClick)
                    }
                }
                Box(modifier = Modifier.padding(16.dp).align(Alignment.TopEnd)) {
                    // Uses the INVERT button type here, where the other two categories use GHOST.
                    BeButton(
                        uiState = ButtonUiState(
                            category = ButtonCategory.ICON,
                            type = ButtonType.INVERT,
                            widthType = ButtonWidthType.FIXED,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.SMALL,
                            iconRes = R.drawable.be_ics_picon_user_interface_close24
                        ),
                        onClick = { onCloseClick() })
                }
            }
        }

        else -> Unit
    }
}

/**
 * Lays out the text and buttons by state.type. TITLE types add a one-line title and an 8dp gap
 * before the content, while SUBTITLE types start with the content. All types leave 24dp before the
 * buttons.
 */
@Composable
fun bottomContentDialog(
    dialog: BeDialog,
    state: DialogUiState,
    contentSlot: @Composable (() -> Unit),
    onPrimaryButtonClick: (BeDialog) -> Unit,
    onSecondaryButtonClick: (BeDialog) -> Unit,
) {
    when (state.type) {
        DialogType.TITLE_ACTION -> {
            // maxLines = 1 holds the title to one line, so longer titles are cut there.
            Text(
                text = state.title,
                maxLines = 1,
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Draws state.subtitle or the caller's slot, depending on contentType, and never both.
            content(state.contentType, state.subtitle, contentSlot)
            Spacer(modifier = Modifier.height(24.dp))
            // This is the only button in the single-action types. It closes the dialog only if the
            // callback calls dismiss.
            BeButton(
                uiState = ButtonUiState(
                    category = ButtonCategory.LABEL,
                    type = ButtonType.PRIMARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.MEDIUM,
                    label = state.primaryButtonLabel
                ),
                onClick = { onPrimaryButtonClick(dialog) })
        }

        // Same as TITLE_ACTION without the title and its 8dp gap.
        DialogType.SUBTITLE_ACTION -> {
            content(state.contentType, state.subtitle, contentSlot)
            Spacer(modifier = Modifier.height(24.dp))
            BeButton(
                uiState = ButtonUiState(
                    category = ButtonCategory.LABEL,
                    type = ButtonType.PRIMARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.MEDIUM,
                    label = state.primaryButtonLabel
                ),
                onClick = { onPrimaryButtonClick(dialog) })
        }


        DialogType.TITLE_2_ACTION -> {
            Text(
                text = state.title,
                maxLines = 1,
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            content(state.contentType, state.subtitle, contentSlot)
            Spacer(modifier = Modifier.height(24.dp))
            // Each button's Box has weight 1f, so the two split the width left after the 8dp
            // Spacer evenly. A 312dp-wide column gives each button 152dp. Secondary sits at the
            // start and primary at the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    BeButton(
                        uiState = ButtonUiState(
                            category = ButtonCategory.LABEL,
                            type = ButtonType.SECONDARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.MEDIUM,
                            label = state.secondaryButtonLabel
                        ),
                        onClick = {
                            onSecondaryButtonClick(dialog)
                        }
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    BeButton(
                        uiState = ButtonUiState(
                            category = ButtonCategory.LABEL,
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.MEDIUM,
                            label = state.primaryButtonLabel
                        ),
                        onClick = { onPrimaryButtonClick(dialog) })
                }
            }
        }

        DialogType.SUBTITLE_2_ACTION -> {
            content(state.contentType, state.subtitle, contentSlot)
            Spacer(modifier = Modifier.height(24.dp))
            // Same split row as TITLE_2_ACTION, preceded only by the content.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    BeButton(
                        uiState = ButtonUiState(
                            category = ButtonCategory.LABEL,
                            type = ButtonType.SECONDARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.MEDIUM,
                            label = state.secondaryButtonLabel
                        ),
                        onClick = { onSecondaryButtonClick(dialog) })
                }
                Spacer(modifier = Modifier.width(8.dp))
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    BeButton(
                        uiState = ButtonUiState(
                            category = ButtonCategory.LABEL,
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.MEDIUM,
                            label = state.primaryButtonLabel
                        ),
                        onClick = { onPrimaryButtonClick(dialog) })
                }
            }
        }


        DialogType.TITLE_2_ACTION_VERTICAL -> {
            Text(
                text = state.title,
                maxLines = 1,
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            content(state.contentType, state.subtitle, contentSlot)
            Spacer(modifier = Modifier.height(24.dp))
            // The vertical types stack primary above secondary, both full width with 8dp between
            // them. This is the reverse of the row types, where secondary comes first.
            BeButton(
                ButtonUiState(
                    ButtonCategory.LABEL,
                    type = ButtonType.PRIMARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.MEDIUM,
                    label = state.primaryButtonLabel
                ),
                onClick = { onPrimaryButtonClick(dialog) })
            Spacer(modifier = Modifier.height(8.dp))
            BeButton(
                ButtonUiState(
                    ButtonCategory.LABEL,
                    type = ButtonType.SECONDARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.MEDIUM,
                    label = state.secondaryButtonLabel
                ),
                onClick = { onSecondaryButtonClick(dialog) })
        }

        DialogType.SUBTITLE_2_ACTION_VERTICAL -> {
            content(state.contentType, state.subtitle, contentSlot)
            Spacer(modifier = Modifier.height(24.dp))
            // Same stacked order as TITLE_2_ACTION_VERTICAL: primary on top, secondary below.
            BeButton(
                ButtonUiState(
                    ButtonCategory.LABEL,
                    type = ButtonType.PRIMARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.MEDIUM,
                    label = state.primaryButtonLabel
                ),
                onClick = { onPrimaryButtonClick(dialog) })
            Spacer(modifier = Modifier.height(8.dp))
            BeButton(
                ButtonUiState(
                    ButtonCategory.LABEL,
                    type = ButtonType.SECONDARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.MEDIUM,
                    label = state.secondaryButtonLabel
                ),
                onClick = { onSecondaryButtonClick(dialog) })
        }

        else -> Unit
    }
}

/**
 * Draws the content area. SUB_TITLE shows text in at most two lines in the sub text colour. CUSTOM
 * invokes the slot and ignores text.
 */
@Composable
fun content(type: DialogContentType, text: String, content: @Composable (() -> Unit)) {
    when (type) {
        DialogContentType.SUB_TITLE -> {
            Text(
                text = text,
                maxLines = 2,
                color = BeColorUsage.textSub,
                style = BeTypography.bodyMediumRegular
            )
        }

        DialogContentType.CUSTOM -> {
            // The parameter named content shadows this function, so this calls the caller's slot
            // and does not recurse.
            content.invoke()
        }

        else -> Unit
    }
}
