/*
 * Shows a two-page guideline screen: a top bar with a close icon and title, a horizontal pager of
 * guideline pages, a page indicator, and a bottom action bar whose buttons depend on the current
 * page. The pager state is created and kept only inside BeNowGuidelineUI. The bottom buttons, the
 * auto-swipe effect and user drags all scroll that one state. The caller handles closing and
 * confirming, and drives auto-swipe through a Boolean state. It learns of page changes and manual
 * swipes through callbacks.
 */
package xyz.be.driver.ui.benow

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import xyz.be.driver.R
import xyz.be.new_core_ui.components.navigation_bottombar.BeNavigationBottomActionBig
import xyz.be.new_core_ui.components.navigation_bottombar.NavigationBottomActionBigType
import xyz.be.new_core_ui.components.navigation_bottombar.NavigationBottomActionBigUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * onPageChangedListener can fire twice for one change, because the buttons and auto-swipe call it
 * directly and the snapshotFlow collector below also reports the same new currentPage.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun BeNowGuidelineUI(
    autoSwipeState: State<Boolean>,
    onCloseClickListener: () -> Unit,
    onNextClickListener: () -> Unit,
    onManualSwipeListener: (Boolean) -> Unit,
    onPageChangedListener: (Int) -> Unit
) {
    // The scope is bound to this composition, so scroll animations launched in it are cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialPage = 0)

    Box(
        modifier = Modifier
            .semantics(mergeDescendants = false) {}
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            AppLayout(onCloseClickListener)
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // The page count is fixed at 2, which the bottom-bar branch and the auto-swipe
                // modulo rely on. The weight lets the pager take the height left over after the
                // indicator and the action bar.
                HorizontalPager(
                    count = 2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weight = 1f),
                    state = pagerState,
                    content = { page ->
                        GuidelinePage(page)
                    },
                )
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(16.dp),
                    activeColor = BeColorUsage.iconActive,
                    inactiveColor = BeColorUsage.iconInactive
                )
                // With two pages, the else branch means page 1: page 0 offers only Next, while
                // page 1 offers Understood plus Back.
                if (pagerState.currentPage == 0) {
                    BeNavigationBottomActionBig(
                        uiState = NavigationBottomActionBigUiState(
                            type = NavigationBottomActionBigType.PRIMARY,
                            primaryLabel = stringResource(R.string.next)
                        ),
                        onPrimaryClick = {
                            // Move on to the second guideline page
                            coroutineScope.launch { pagerState.animateScrollToPage(1) }
                            onPageChangedListener(1)
                        }
                    )
                } else {
                    // Understood hands control to the caller through onNextClickListener. Back
                    // scrolls to page 0 and reports page 0 at once, before the animation finishes.
                    BeNavigationBottomActionBig(
                        uiState = NavigationBottomActionBigUiState(
                            type = NavigationBottomActionBigType.SECOND_PRIMARY,
                            primaryLabel = stringResource(R.string.understood),
                            secondaryLabel = stringResource(R.string.back_label)
                        ),
                        onPrimaryClick = {
                            coroutineScope.launch { onNextClickListener() }
                        },
                        onSecondaryClick = {
                            // Go back to the first guideline page
                            coroutineScope.launch { pagerState.animateScrollToPage(0) }
                            onPageChangedListener(0)
                        }
                    )
                }
                // Keyed on pagerState, so one collector runs for the life of this state instance.
                // snapshotFlow emits the starting page on first collection, so
                // onPageChangedListener(0) is called once the screen appears. After that it emits
                // only when the current page changes.
                LaunchedEffect(pagerState) {
                    snapshotFlow { pagerState.currentPage }.collect { page ->
                        onPageChangedListener(page)
                        // isScrollInProgress is true during any scroll, dragged or animated, so
                        // this reports true whenever the page changes while a scroll is still
                        // running.
                        if (pagerState.isScrollInProgress) {
                            onManualSwipeListener(true)
                        }
                    }
                }
                // The effect restarts only when the Boolean changes, so a value that stays true
                // advances exactly one page. For example, from page 1 with pageCount 2, nextPage
                // is (1 + 1) % 2 = 0, which wraps back to the first page. The scroll is launched
                // in the composition scope rather than the effect's own, so switching the flag
                // back to false does not cancel a scroll already running.
                LaunchedEffect(autoSwipeState.value) {
                    if (autoSwipeState.value) {
                        coroutineScope.launch {
                            val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
                            pagerState.animateScrollToPage(nextPage)
                            onPageChangedListener(nextPage)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds a 56dp top bar: a 24dp close icon inset by 16dp on the left, followed by the screen
 * title.
 */
@Composable
fun AppLayout(
    onCloseClickListener: () -> Unit
) {
    Row(
        modifier = Modifier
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
            // Remembered so the same interaction source survives recomposition. Passing it with a
            // null indication makes the icon clickable without any ripple or press highlight.
            val interactionSource = remember { MutableInteractionSource() }
            // The test tag lets UI tests find the close control. Tapping it calls
            // onCloseClickListener directly, with no coroutine.
            Image(
                painter = painterResource(R.drawable.be_ics_picon_user_interface_close24),
                contentDescription = "",
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onCloseClickListener,
                    ),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
            )
        }
        // The weight gives the title all the row width left after the icon box, and the title's
        // start padding separates it from the icon.
        Text(
            modifier = Modifier
                .testTag("at_be_now_title")
                .padding(start = 16.dp)
                .weight(weight = 1f),
            text = stringResource(R.string.be_now_guideline_title),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold
        )
    }
}

// Shows the guideline page for the given pager index; other indices show nothing
@Composable
private fun GuidelinePage(page: Int) {
    when (page) {
        0 -> GuidelinePage1()
        1 -> GuidelinePage2()
    }
}

@Composable
fun GuidelinePage1() {
    // Fills the pager page with a white background, matching the surrounding Box so the page edges
    // are not visible during a swipe.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(BeColorScheme.supportWhite)
    ) {
    }
}

@Composable
fun GuidelinePage2() {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(BeColorScheme.supportWhite)
    ) {
    }
}
