/*
 * Wraps a pager scroll as a no-argument callback that launches the suspending scroll in the stored
 * scope.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
private class ScrollToPageLauncher(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int,
) : () -> Unit {
    override fun invoke() {
        // Returns at once, while the scroll runs later in scope and stops if that scope is
        // cancelled.
        scope.launch {
            ScrollToPageCoroutine(
                pagerState,
                page,
            )
        }
    }
}
