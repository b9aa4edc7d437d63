/*
 * Builds a Compose screen that splits a customer's drop-offs into two swipeable pages, in progress
 * and finished, under tabs that show how many drop-offs each page holds. DeliveryListUI draws only
 * a white background until its state holds a CustomerInformation. Once it does, it stacks an app
 * bar, the tab row and the pager. Tabs and TabsContent share one PagerState: tapping a tab
 * animates the pager, and the pager's current page decides which tab is selected and where the
 * indicator sits. Both split dropOffInformation with the same isDeliveryFinished filter, so each
 * tab's count matches the size of its page's list.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset

import kotlinx.coroutines.launch

import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import xyz.be.driver.R

/**
 * Top-level screen; the close, deliver and call callbacks are passed down unchanged, and the
 * deliver and call callbacks reach only the in-progress page.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DeliveryListUI(
    dataState: State<CustomerInformation?>,
    onCloseClickListener: () -> Unit,
    onDeliveryThisOrderClickListener: (dropOffInfo: DropOffInformation) -> Unit,
    onCallReceiverClickListener: (dropOffInfo: DropOffInformation) -> Unit,
) {
    Box(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Reading dataState.value here makes the screen recompose when the state changes; the two
        // non-null assertions below depend on this check.
        if (dataState.value != null) {
            val tabs = listOf(
                stringResource(R.string.delivery_tab_in_progress),
                stringResource(R.string.delivery_tab_finished)
            )

            // Remembered, so the selected page survives recomposition; with no arguments it starts
            // on page 0, the in-progress page.
            val pagerState = rememberPagerState()

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BeColorScheme.neutral25)
                    .fillMaxHeight()
            ) {
                AppBarLayout(
                    onCloseClick = onCloseClickListener,
                )

                Row(
                    modifier = Modifier
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth()
                ) {
                }

                Column(
                    modifier = Modifier.fillMaxSize()
                ) {

                    Tabs(
                        customerInformation = dataState.value!!,
                        tabs = tabs,
                        pagerState = pagerState
                    )

                    TabsContent(
                        customerInformation = dataState.value!!,
                        pagerState = pagerState,
                        onDeliveryThisOrderClickListener = onDeliveryThisOrderClickListener,
                        onCallReceiverClickListener = onCallReceiverClickListener
                    )
                }
            }
        }
    }
}

/**
 * Draws the tab row; the strings in tabs set only how many tabs there are, because each title is
 * rebuilt from a resource with a count.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Tabs(
    customerInformation: CustomerInformation,
    tabs: List<String>,
    pagerState: PagerState
) {
    // Ascending by priority; only the size of these lists is used here.
    val inProgressDeliveries = customerInformation.dropOffInformation.filter {
        !it.isDeliveryFinished()
    }.sortedBy {
        it.priority
    }

    val finishedDeliveries = customerInformation.dropOffInformation.filter {
        it.isDeliveryFinished()
    }.sortedBy {
        it.priority
    }

    val scope = rememberCoroutineScope()

    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = BeColorScheme.supportWhite,
        contentColor = BeColorScheme.extendedBlue500,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions)
            )
        }
    ) {
        // Index 0 gets the in-progress count and every other index the finished count; for
        // example, 5 drop-offs with 2 finished give titles formatted with 3 and 2.
        tabs.forEachIndexed { index, _ ->
            var tabTitle = stringResource(
                id = R.string.delivery_tab_finished,
                finishedDeliveries.size
            )

            if (index == 0) {
                tabTitle = stringResource(
                    id = R.string.delivery_tab_in_progress,
                    inProgressDeliveries.size
                )
            }

            // Selection comes from the pager's current page, not from the last tap, so swiping the
            // pager also updates the highlighted tab.
            val tabTextColor =
                if (pagerState.currentPage == index) BeColorScheme.extendedBlue500 else BeColorUsage.textInactive


            Tab(selected = pagerState.currentPage == index,
                text = { TitleTextContent(tabTitle, tabTextColor) },
                onClick = {
                    scope.launch {
                        // animateScrollToPage suspends, so it runs in the composition-bound scope
                        // remembered above.
                        pagerState.animateScrollToPage(index)
                    }
                }
            )
        }
    }
}

/**
 * Renders the two pager pages from the same drop-off list that Tabs counts.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsContent(
    customerInformation: CustomerInformation,
    pagerState: PagerState,
    onDeliveryThisOrderClickListener: (dropOffInfo: DropOffInformation) -> Unit,
    onCallReceiverClickListener: (dropOffInfo: DropOffInformation) -> Unit,
) {

    // The second sortedBy is stable, so it puts drop-offs whose isDeliveryInProgress is true first
    // and keeps priority order inside each group: A(priority 1, not started), B(2, in progress),
    // C(3, in progress) end up as B, C, A.
    val activeDeliveries = customerInformation.dropOffInformation.filter {
        !it.isDeliveryFinished()
    }.sortedBy {
        it.priority
    }.sortedBy { dropOffInfo ->
        !dropOffInfo.isDeliveryInProgress()
    }

    // Same filter and sort as the finished list in Tabs, so the page matches its tab's count.
    val finishedDeliveries = customerInformation.dropOffInformation.filter {
        it.isDeliveryFinished()
    }.sortedBy {
        it.priority
    }

    // Two pages to match the two tabs; page 0 shows active deliveries and every other page the
    // finished ones.
    HorizontalPager(
        count = 2,
        state = pagerState
    ) { page ->

        if (page == 0) {
            InProgressScreenUI(
                customerInformation = customerInformation,
                inProgressDeliveries = activeDeliveries,
                onDeliveryThisOrderClickListener = onDeliveryThisOrderClickListener,
                onCallReceiverClickListener = onCallReceiverClickListener
            )
        } else {
            FinishedScreenUI(
                customerInformation = customerInformation,
                finishedDeliveries = finishedDeliveries
            )
        }
    }
}

/**
 * A 56dp white bar with a back arrow on the left and the screen title filling the rest of the row.
 */
@Composable
fun AppBarLayout(
    onCloseClick: () -> Unit
) {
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
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The tap detector sits on the image inside a 24dp box, so taps only on that small
            // area call onCloseClick.
            Image(
                modifier = Modifier.pointerInput(Unit) {
                    detectTapGestures {
                        onCloseClick()
                    }
                },
                contentScale = ContentScale.None,
                painter = painterResource(id = R.drawable.be_ics_picon_arrows_arrows_left24),
                contentDescription = "",
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
            )
        }

        // weight(1f) lets the title take all the width that the 24dp icon box and its padding
        // leave free.
        Text(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
            text = stringResource(R.string.delivery_list_drop_off),
            style = BeTypography.titleMediumBold,
            color = BeColorUsage.textDefault,
        )
    }

}
