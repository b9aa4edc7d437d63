/*
 * Builds the contract-signing screen. It stacks a top bar with a back arrow, the contract body
 * drawn by ContractContent, a completion banner with a submit button, a signature bottom sheet and
 * a blocking loading overlay. ContractUI owns the page counters, the local signature bitmap and
 * the modal sheet state, and hands them to ContractContent and SignaturePadUI, so the sheet is
 * driven through that shared sheetState and coroutine scope. When the pad saves a bitmap, the
 * bitmap goes both into local state and to the view model, and the sheet is hidden. The banner and
 * submit button appear only once the view model holds a signature bitmap.
 */
package xyz.be.driver.ui.contract

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.be.core.user.UserInfo
import xyz.be.driver.R
import xyz.be.driver.ui.endride.CustomBottomSheet
import xyz.be.model.DriverContract
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerDirection
import xyz.be.new_core_ui.components.divider.DividerType
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import java.io.File

/**
 * Takes State objects rather than plain values, so reading them here makes the screen recompose
 * when loading, the PDF file or the contract change. A null pdfFile or driverContract is passed
 * straight through to ContractContent.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ContractUI(
    contractViewModel: ContractViewModel,
    loadingState: State<Boolean>,
    pdfFileState: State<File?>,
    driverContractState: State<DriverContract?>,
    userInfo: UserInfo,
    onCloseClick: () -> Unit,
    onSubmitClick: () -> Unit
) {

    val pdfFile = pdfFileState.value
    val driverContract = driverContractState.value

    val coroutineScope = rememberCoroutineScope()

    // Both page counters start at 0 and are shared with ContractContent. Remember keeps them
    // across recompositions only while this composable stays in the tree.
    val totalPage = remember {
        mutableStateOf(0)
    }
    val currentPage = remember {
        mutableStateOf(0)
    }
    // Local copy of the last saved signature, filled by onSaveBitmap below and read by
    // ContractContent. The completion banner does not look at it.
    val signatureBitmap = remember {
        mutableStateOf<Bitmap?>(null)
    }
    val density = LocalDensity.current
    // Starts hidden. Because confirmValueChange accepts every change, any state change is allowed,
    // including swiping the sheet away. With skipHalfExpanded the sheet opens fully in one step
    // instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    Box(
        modifier = Modifier
            .semantics {
                // Exposes the testTag values in this tree as resource ids, so UI automation tools
                // can find the close button and the title by id.
                testTagsAsResourceId = true
            }
            .background(BeColorScheme.neutral50)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .background(BeColorScheme.neutral50)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // The loading flag is passed down so the back arrow ignores taps while loading is
            // true.
            AppLayout(onClose = onCloseClick, showLoading = loadingState.value)
            // Thin separator below the top bar
            Row(
                modifier = Modifier
                    .background(BeColorScheme.neutral25)
                    .fillMaxWidth()
                    .height(1.dp),
                horizontalArrangement = Arrangement.Start
            ) {
            }
            // A weight with fill set to true gives the contract all the height left after the top
            // bar and the banner. This keeps the banner pinned to the bottom.
            Card(modifier = Modifier.weight(1f, true), elevation = 0.dp) {
                ContractContent(
                    signatureBitmap,
                    pdfFile,
                    driverContract,
                    totalPage,
                    density,
                    currentPage,
                    coroutineScope,
                    sheetState
                )
            }
            with(contractViewModel) {
                // Inside with, this.signatureBitmap is the view model's property, not the local
                // signatureBitmap state. The banner therefore shows only after a non-null bitmap
                // is held there.
                if (this.signatureBitmap != null) {
                    Column(
                        modifier = Modifier
                            .background(BeColorScheme.supportWhite),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(BeColorScheme.extendedBlue100),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                modifier = Modifier.padding(
                                    horizontal = 16.dp, vertical = 8.dp
                                ),
                                text = "Bạn đã hoàn thành xong những trường bắt buộc cần ký kết. Kiểm tra lại và nhấn nút hoàn tất để hoàn thành ký kết",
                                color = BeColorUsage.textSub,
                                style = BeTypography.bodyMediumRegular
                            )
                        }
                        BeDivider(
                            DividerUiState(DividerType.DASH, DividerDirection.HORIZONTAL)
                        )
                        Row(
                            modifier = Modifier.padding(
                                horizontal = 16.dp, vertical = 12.dp
                            ),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Submission is handed entirely to the caller, and the button does no
                            // checks of its own. The button is only composed while the banner
                            // condition above holds.
                            BeButton(
                                uiState = ButtonUiState(
                                    type = ButtonType.PRIMARY,
                                    widthType = ButtonWidthType.FULL,
                                    state = ButtonState.DEFAULT,
                                    size = ButtonSize.LARGE,
                                    label = "Hoàn tất ký kết",
                                ),
                                onClick = { onSubmitClick() }
                            )
                        }
                    }
                }
            }
        }
        // The sheet is placed after the Column inside the Box, so it draws above the contract
        // content.
        SignaturePadUI(
            sheetState = sheetState,
            userInfo = userInfo,
            onSaveBitmap = { bitmap, dismiss ->
                signatureBitmap.value = bitmap
                contractViewModel.setSignBitmap(bitmap = bitmap, dismiss = dismiss)
                coroutineScope.launch {
                    // Hiding runs in a coroutine because hide is a suspending animation. By this
                    // point the view model has already received the bitmap and the dismiss
                    // callback.
                    sheetState.hide()
                }
            },
            onClick = {
                coroutineScope.launch {
                    sheetState.hide()
                }
            }
        )
        // The overlay is drawn last in the Box, so it covers everything. Its full-size clickable
        // has no indication and an empty handler, which swallows taps so nothing underneath can be
        // pressed while loading.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {}
                    ), contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind {
                        // Draws a light gray full ring as a track behind the yellow arc. The
                        // radius subtracts half the stroke so the ring stays inside the bounds: a
                        // 40 dp indicator with a 4 dp stroke gives 20 - 2 = 18 dp.
                        drawCircle(
                            color = Color.LightGray,
                            radius = size.width / 2 - strokeWidth.toPx() / 2,
                            style = Stroke(strokeWidth.toPx())
                        )
                    },
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = strokeWidth
                )
            }
        }
    }
}

/**
 * Hosts the signature drawing pad in CustomBottomSheet. All drawing state is remembered here and
 * handed to SignaturePadContent, so it survives recomposition of the sheet content. Strokes are
 * cleared here when the sheet's close action fires.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SignaturePadUI(
    onClick: () -> Unit,
    sheetState: ModalBottomSheetState,
    userInfo: UserInfo,
    onSaveBitmap: (bitmap: Bitmap, dismiss: () -> Unit) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Snapshot list of strokes. Adding or clearing entries triggers recomposition of whatever
    // reads it.
    val paths = remember { mutableStateListOf<Path>() }
    val color: Color = Color.Black
    // The pad dimensions start at 0. They are handed to SignaturePadContent together with the path
    // states and the save callback.
    val currentWidth = remember {
        mutableStateOf(0)
    }
    val currentHeight = remember {
        mutableStateOf(0)
    }
    val paintPath = remember {
        mutableStateOf<Path?>(null)
    }
    val currentPath = remember {
        mutableStateOf<Path?>(null)
    }
    val imageBitmap = remember {
        mutableStateOf(0)
    }

    CustomBottomSheet(
        header = "Thiết lập chữ ký",
        sheetState = sheetState,
        content = {
            SignaturePadContent(
                userInfo,
                currentWidth,
                currentHeight,
                currentPath,
                paintPath,
                imageBitmap,
                paths,
                color,
                coroutineScope,
                onSaveBitmap
            )
        },
        onClose = {
            paths.clear()
            coroutineScope.launch {
                // hide suspends until the sheet animation ends, so onClick runs only after the
                // sheet is hidden. In ContractUI, that callback asks to hide the same sheet again.
                sheetState.hide()
                onClick()
            }
        }
    )
}

/**
 * Top bar with a fixed 56 dp height. It holds a 24 dp back-arrow slot and a title that takes the
 * rest of the width.
 */
@Composable
private fun AppLayout(
    onClose: () -> Unit,
    showLoading: Boolean
) {
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The close arrow has no ripple and ignores taps while showLoading is true, so the
            // screen cannot be left while loading. The lambda uses the showLoading value from the
            // latest recomposition.
            Image(
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = {
                            if (!showLoading) onClose()
                        }
                    ),
                contentDescription = "",
                painter = painterResource(id = R.drawable.be_ics_picon_arrows_arrows_left24),
                colorFilter = ColorFilter.tint(color = BeColorUsage.iconDefault),
                contentScale = ContentScale.None
            )
        }
        // weight(1f) makes the title fill the space to the right of the arrow slot.
        Text(
            modifier = Modifier
                .testTag("at_contract_title")
                .padding(start = 16.dp)
                .weight(1f),
            text = "Hợp đồng",
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold
        )
    }
}
