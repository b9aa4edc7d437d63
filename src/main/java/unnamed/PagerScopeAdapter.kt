/*
 * Exposes a PagerState as a PagerScope; both properties read live from the state on each access.
 */
package unnamed

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
class PagerScopeAdapter(
    val pagerState: PagerState
) : PagerScope {
    override val currentPage: Int
        get() = pagerState.currentPage

    override val currentPageOffset: Float
        get() = pagerState.currentPageOffset
}
