/*
 * Animates the pager to the given page and suspends until the animation finishes.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal suspend fun ScrollToPageCoroutine(
    pagerState: PagerState,
    page: Int,
) {
    pagerState.animateScrollToPage(page)
}
