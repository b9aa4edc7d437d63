/*
 * Renders a device-check screen in Jetpack Compose. Before a check it shows a tutorial with a
 * start button; afterwards it shows a results list of failed and passed check items.
 * AppCheckingScreen turns the view model's three LiveData streams into Compose State and passes
 * them, with the callbacks, to AppCheckingScreenUI, which reads them on every recomposition. The
 * completion flag picks the header title and the list content, and decides whether the start
 * button appears. The loading flag draws a tap-absorbing overlay on top of everything, with a
 * spinner and its own close icon. Items are split into failed and success lists, which
 * BuildListItems lays out through FailedItem and SuccessItem rows.
 */
package xyz.be.driver.ui.app_check

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import xyz.be.driver.R
import xyz.be.model.AppCheckItem
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The screen over the view model: its items, loading and completion as state.
 */
@Composable
fun AppCheckingScreen(
    viewModel: AppCheckingViewModel,
    onStartChecking: () -> Unit,
    onCancelAppCheck: () -> Unit,
    onOpenDescription: (AppCheckItem) -> Unit,
    onCloseScreen: () -> Unit,
) {
    // The observeAsState initial values decide the first frame before any LiveData emits: an empty
    // list, not loading and not completed. That frame therefore shows the tutorial and the start
    // button with no overlay.
    AppCheckingScreenUI(
        listState = viewModel.appCheckItemList.observeAsState(emptyList()),
        loadingState = viewModel.isLoading.observeAsState(false),
        checkingState = viewModel.appCheckCompleted.observeAsState(false),
        onCancelClickListener = onCancelAppCheck,
        onCloseClickListener = onCloseScreen,
        onConfirmClickListener = onStartChecking,
        onResolveClickListener = onOpenDescription,
    )
}

/**
 * The opt-in is required because testTagsAsResourceId, set in the semantics block below, is an
 * experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AppCheckingScreenUI(
    listState: State<List<AppCheckItem>>,
    loadingState: State<Boolean>,
    checkingState: State<Boolean>,
    onCancelClickListener: () -> Unit,
    onCloseClickListener: () -> Unit,
    onConfirmClickListener: () -> Unit,
    onResolveClickListener: (AppCheckItem) -> Unit,
) {
    // Reading listState.value in the composable body subscribes this function to list changes.
    // Both filters below run again on every recomposition, so the split lists always follow the
    // latest emission.
    val currentItems = listState.value
    // An item is listed as failed only if isSuccess is false and failedMessage is non-empty, and
    // as passed only if isSuccess is true and successMessage is non-empty. For example,
    // {isSuccess=false, failedMessage=""} lands in neither list, while {isSuccess=true,
    // successMessage="ok"} goes to successList.
    val failedList = currentItems.filter { !it.isSuccess && it.failedMessage.isNotEmpty() }
    val successList = currentItems.filter { it.isSuccess && it.successMessage.isNotEmpty() }
    // The outer Box stacks the content column and, while loading, the overlay, both filling the
    // screen. Because the overlay is declared later, it is drawn above the column.
    Box(
        modifier = Modifier
            .semantics {
                // This exposes the testTag strings set throughout the screen as view resource ids,
                // so UI automation tools such as UiAutomator can find these nodes.
                testTagsAsResourceId = true
            }
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BeColorScheme.supportWhite)
                .fillMaxHeight(),
        ) {
            // The completion flag is passed as the header's second argument, so the header title
            // switches as soon as the check completes.
            AppLayout(onCloseClickListener, checkingState.value)
            // A Row with empty content and a fixed 1dp height acts as a full-width divider line
            // under the header.
            Row(
                modifier = Modifier
                    .background(BeColorScheme.neutral25)
                    .fillMaxWidth()
                    .height(1.dp),
                content = {
                },
            )

            // weight(1f) gives the list all height the header and divider leave over. This keeps
            // the start button row pinned to the bottom when it is shown.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // All content sits in a single lazy item, so the LazyColumn only adds scrolling.
                // The nested Columns and every row inside them are composed at once, not lazily.
                item {
                    if (checkingState.value) {
                        BuildListItems(failedList, successList, onResolveClickListener)
                    } else {
                        ViewTutorial()
                    }
                }
            }
            // The start button is shown only until the check completes. After that, the weighted
            // list extends down to the bottom edge.
            if (checkingState.value.not()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                ) {
                    BeButton(
                        uiState = ButtonUiState(
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                            label = stringResource(R.string.app_check_start_checking),
                        ),
                    ) {
                        // This invokes the onStartChecking callback that AppCheckingScreen passed
                        // in as onConfirmClickListener.
                        onConfirmClickListener()
                    }
                }
            }
        }
        // The overlay depends only on the loading flag, so it can appear over either the tutorial
        // or the results.
        if (isLoading(loadingState)) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BeColorUsage.surfaceExtraOverlay)
                    // Swallows taps so the content below stays inactive while loading
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {},
                        )
                    },
                contentAlignment = Alignment.TopCenter,
            ) {
                // This 56dp row matches the header row height and start padding in AppLayout, so
                // the overlay's close icon lands where the header's back icon sits underneath.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .height(24.dp)
                            .width(24.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Tapping this icon calls onCancelClickListener, which is
                        // onCancelAppCheck, rather than the header's close callback. Closing while
                        // loading therefore takes the cancel path.
                        Image(
                            modifier = Modifier
                                .testTag("at_button_close_screen")
                                .pointerInput(Unit) { detectTapGestures(onTap = { onCancelClickListener() }) },
                            painter = painterResource(R.drawable.be_ics_picon_user_interface_close24),
                            contentDescription = "",
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(BeColorUsage.iconInvert),
                        )
                    }
                }
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // drawBehind paints a full circular track in surfacePrimaryDefault behind
                        // the rotating yellow arc. The radius subtracts the stroke width because a
                        // stroke is centred on its path. With the default 40dp indicator, the
                        // radius is (40-4)/2 = 18dp, so the 4dp stroke spans 16dp to 20dp from the
                        // centre and stays inside the bounds.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .drawBehind {
                                    drawCircle(
                                        color = BeColorUsage.surfacePrimaryDefault,
                                        radius = (size.width - 4.dp.toPx()) / 2.0f,
                                        style = Stroke(
                                            width = 4.dp.toPx(),
                                        ),
                                    )
                                },
                            color = BeColorScheme.primaryYellow300,
                            strokeWidth = 4.dp,
                        )
                        // Both texts use the invert text colour to match the inverted close icon
                        // tint on the overlay surface.
                        Text(
                            modifier = Modifier
                                .testTag("at_checking_title")
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            text = stringResource(R.string.app_check_in_progress_title),
                            color = BeColorUsage.textInvert,
                            textAlign = TextAlign.Center,
                            style = BeTypography.titleMediumBold,
                        )
                        Text(
                            modifier = Modifier
                                .testTag("at_checking_sub")
                                .fillMaxWidth()
                                .padding(top = 12.dp, start = 16.dp, end = 16.dp),
                            text = stringResource(R.string.app_check_in_progress_sub),
                            color = BeColorUsage.textInvert,
                            textAlign = TextAlign.Center,
                            style = BeTypography.bodyMediumRegular,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The value is read inside a composable call, so the caller still recomposes when the loading
 * state changes.
 */
private fun isLoading(loadingState: State<Boolean>) = loadingState.value

/**
 * The tutorial appears before completion. Its headline is cut to one ellipsized line, the reason
 * text may wrap freely, and three TutItem rows follow, each with its own drawable, strings and
 * pair of test tags.
 */
@Composable
private fun ViewTutorial() {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .testTag("at_general_device_check"),
            text = stringResource(R.string.general_device_check),
            color = BeColorUsage.textDefault,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BeTypography.titleBigBold,
        )
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .fillMaxWidth()
                .testTag("at_general_device_check_reason"),
            text = stringResource(R.string.general_device_check_reason),
            color = BeColorUsage.textSub,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = BeTypography.bodyBigRegular,
        )
        TutItem(
            painterResource(R.drawable.ic_app_check_tut_1),
            stringResource(R.string.app_check_note_1),
            stringResource(R.string.app_check_note_sub_1),
            "at_tut_app_check_1",
            "at_tut_app_check_sub_1",
        )
        TutItem(
            painterResource(R.drawable.ic_app_check_tut_2),
            stringResource(R.string.app_check_note_2),
            stringResource(R.string.app_check_note_sub_2),
            "at_tut_app_check_2",
            "at_tut_app_check_sub_2",
        )
        TutItem(
            painterResource(R.drawable.ic_app_check_tut_3),
            stringResource(R.string.app_check_note_3),
            stringResource(R.string.app_check_note_sub_3),
            "at_tut_app_check_3",
            "at_tut_app_check_sub_3",
        )
    }
}

/**
 * This builds the 56dp header with a back icon that calls onCloseClickListener, plus a title.
 * AppCheckingScreenUI passes the completion flag as isShowIssueFound, so the completed title shows
 * whenever the check has finished, whether or not any item failed.
 */
@Composable
fun AppLayout(onCloseClickListener: () -> Unit, isShowIssueFound: Boolean) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .pointerInput(Unit) { detectTapGestures(onTap = { onCloseClickListener() }) },
                painter = painterResource(R.drawable.ic_button_back),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
            )
        }

        // weight(1f) lets the title take all width left after the 24dp icon box and its padding.
        Text(
            modifier = Modifier
                .testTag("at_app_check_tuts_header")
                .padding(start = 16.dp)
                .weight(1f),
            text = stringResource(
                if (isShowIssueFound) {
                    R.string.app_check_completed_title
                } else {
                    R.string.app_check_title
                },
            ),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold,
        )
    }
}

/**
 * With no failures, only the success list is shown, under a centred headline. Otherwise the failed
 * section comes first and the success list follows under a separator and section title. For
 * example, 0 failed and 3 passed gives BuildListSuccessItems(successList, false), while 2 failed
 * and 1 passed gives both sections. When both lists are empty, nothing is drawn, because
 * BuildListSuccessItems returns early.
 */
@Composable
private fun BuildListItems(
    failedList: List<AppCheckItem>,
    successList: List<AppCheckItem>,
    onResolveClickListener: (AppCheckItem) -> Unit,
) {
    if (failedList.isEmpty()) {
        BuildListSuccessItems(successList, false)
    } else {
        BuildFailedListItems(failedList, onResolveClickListener)
        BuildListSuccessItems(successList, true)
    }
}

/**
 * This lays out a centred issue headline, a sentence that includes the failure count, and one
 * FailedItem per entry. The caller invokes it only with a non-empty list.
 */
@Composable
fun BuildFailedListItems(items: List<AppCheckItem>, onResolveClickListener: (AppCheckItem) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 8.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.app_check_issue_detected),
            color = BeColorUsage.textDefault,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = BeTypography.titleBigBold,
        )
        // The sentence is built from three spans that share size, weight, font family and spacing,
        // differing only in colour. The middle span uses the warning colour and embeds items.size,
        // so with 2 failed items that span carries the number 2. The text is literal here, not
        // taken from string resources.
        val annotatedString =
            buildAnnotatedString {
                // The outer ParagraphStyle wraps all three spans, so they form one paragraph with
                // a 20sp line height.
                withStyle(
                    style = ParagraphStyle(
                        lineHeight = 20.sp,
                    ),
                ) {
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textSub,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp,
                        ),
                    ) {
                        append("Nova ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textWarning,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp,
                        ),
                    ) {
                        append("đã phát hiện ${items.size} vấn đề")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textSub,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp,
                        ),
                    ) {
                        append(", Bác tài vui lòng kiểm tra nhé")
                    }
                }
            }

        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 4.dp)
                .fillMaxWidth(),
            text = annotatedString,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            style = BeTypography.bodyBigRegular,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Only the first row gets isFirst = true, so dividers appear between rows and never
            // above the first one.
            items.forEachIndexed { index, item ->
                FailedItem(index == 0, item, onResolveClickListener)
            }
        }
    }
}

/**
 * This renders passed items under one of two headers, chosen by isAddTitle.
 */
@Composable
fun BuildListSuccessItems(items: List<AppCheckItem>, isAddTitle: Boolean) {
    // An empty list returns before anything is composed, so no header or spacer is left on its
    // own.
    if (items.isEmpty()) return
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // isAddTitle is true only when failures are listed above. In that case an 8dp grey Spacer
        // separates the sections and a start-aligned section title follows. Otherwise a centred
        // large headline is shown instead.
        if (isAddTitle) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(BeColorScheme.neutral25),
            )
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.app_check_success_list),
                color = BeColorUsage.textDefault,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.titleMediumSemi,
            )
        } else {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.app_check_ready_to_active),
                color = BeColorUsage.textDefault,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.titleBigBold,
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            // As in the failed list, isFirst suppresses the divider on the first row only.
            items.forEachIndexed { index, item ->
                SuccessItem(index == 0, item)
            }
        }
    }
}

/**
 * Each failed row shows the message and a small resolve button. Every row except the first is
 * preceded by a divider. Because padding is applied before background, the grey line is inset 16dp
 * from both edges instead of spanning the full width.
 */
@Composable
fun FailedItem(isFirst: Boolean, item: AppCheckItem, onItemClick: (AppCheckItem) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        if (!isFirst) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(BeColorScheme.neutral25)
                    .fillMaxWidth()
                    .height(1.dp),
                content = {
                },
            )
        }
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the message the width left after the button. The test tag joins the
            // id and the message, so id 7 with message "X" becomes "7--X".
            Text(
                modifier = Modifier
                    .weight(1f)
                    .testTag("${item.id}--${item.failedMessage}"),
                text = item.failedMessage,
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular,
            )
            Row(
                modifier = Modifier
                    .testTag("at_button_resolve_issue")
                    .padding(start = 16.dp),
            ) {
                // The click passes this row's item back, so the resolve handler receives the
                // specific failed check.
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.SECONDARY,
                        widthType = ButtonWidthType.FIXED,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.SMALL,
                        label = stringResource(R.string.app_check_resolve_issue),
                    ),
                ) { onItemClick(item) }
            }
        }
    }
}

/**
 * Each passed row shows a check icon and the success message, with the same inset divider rule as
 * FailedItem.
 */
@Composable
fun SuccessItem(isFirst: Boolean, item: AppCheckItem) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        if (!isFirst) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(BeColorScheme.neutral25)
                    .fillMaxWidth()
                    .height(1.dp),
                content = {
                },
            )
        }
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkmark is tinted with the success icon colour and fixed at 24dp, with 8dp
            // spacing before the text.
            Image(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .height(24.dp)
                    .width(24.dp),
                painter = painterResource(R.drawable.be_ics_picon_user_interface_check24),
                contentDescription = "",
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSuccess),
            )
            // The tag is built like the failed row's, from id and successMessage joined by "--".
            Text(
                modifier = Modifier
                    .weight(1f)
                    .testTag("${item.id}--${item.successMessage}"),
                text = item.successMessage,
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular,
            )
        }
    }
}

/**
 * The caller resolves the painter and strings and supplies the test tags, so each tutorial row
 * gets distinct tags. The title is cut to one ellipsized line, while the description may wrap.
 */
@Composable
fun TutItem(painter: Painter, title: String, desc: String, titleTag: String, descTag: String) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .padding(16.dp),
    ) {
        Image(
            modifier = Modifier
                .height(32.dp)
                .width(32.dp),
            painter = painter,
            contentDescription = "",
            contentScale = ContentScale.Fit,
        )
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth(),
        ) {
            Text(
                modifier = Modifier.testTag(titleTag),
                text = title,
                color = BeColorUsage.textDefault,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.titleMediumSemi,
            )
            Text(
                modifier = Modifier
                    .testTag(descTag)
                    .padding(top = 4.dp),
                text = desc,
                color = BeColorUsage.textSub,
                style = BeTypography.bodyBigRegular,
            )
        }
    }
}
