// Stand-in for accompanist-pager (Android-only artifact): HorizontalPager, PagerState and the indicators on Compose foundation's pager.
package com.google.accompanist.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.absoluteValue

@RequiresOptIn(message = "Accompanist Pager is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPagerApi

interface PagerScope {
    val currentPage: Int
    val currentPageOffset: Float
}

@Stable
class PagerState(currentPage: Int = 0) {
    internal var pageCount by mutableIntStateOf(0)

    internal val state = object : androidx.compose.foundation.pager.PagerState(currentPage, 0f) {
        override val pageCount: Int get() = this@PagerState.pageCount
    }

    val currentPage: Int get() = state.currentPage

    val currentPageOffset: Float get() = state.currentPageOffsetFraction

    val isScrollInProgress: Boolean get() = state.isScrollInProgress

    suspend fun animateScrollToPage(page: Int) = state.animateScrollToPage(page)

    suspend fun scrollToPage(page: Int) = state.scrollToPage(page)
}

@Composable
fun rememberPagerState(initialPage: Int = 0): PagerState = remember { PagerState(initialPage) }

@Composable
fun HorizontalPager(
    count: Int,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    if (state.pageCount != count) state.pageCount = count
    val scope = remember(state) {
        object : PagerScope {
            override val currentPage: Int get() = state.currentPage
            override val currentPageOffset: Float get() = state.currentPageOffset
        }
    }
    androidx.compose.foundation.pager.HorizontalPager(state = state.state, modifier = modifier) { page ->
        scope.content(page)
    }
}

@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = Color.DarkGray,
    inactiveColor: Color = Color.LightGray,
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = indicatorWidth,
    indicatorShape: Shape = CircleShape,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.CenterVertically) {
        // Unlike Accompanist's indicator, whose active indicator slides with the scroll offset,
        // this stub only colours the current page's dot, so the highlight jumps when currentPage
        // changes.
        repeat(pagerState.pageCount) { page ->
            Box(
                Modifier.size(indicatorWidth, indicatorHeight)
                    .background(if (page == pagerState.currentPage) activeColor else inactiveColor, indicatorShape),
            )
        }
    }
}

fun Modifier.pagerTabIndicatorOffset(pagerState: PagerState, tabPositions: List<TabPosition>): Modifier {
    if (tabPositions.isEmpty()) return this
    val current = tabPositions[pagerState.currentPage.coerceIn(tabPositions.indices)]
    val offset = pagerState.currentPageOffset
    val next = tabPositions.getOrNull(pagerState.currentPage + if (offset < 0) -1 else 1) ?: current
    val fraction = offset.absoluteValue
    return fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = lerp(current.left, next.left, fraction))
        .width(lerp(current.width, next.width, fraction))
}
