/*
 * Adapts a LazyListItemInfo to SnapperLayoutItemInfo so the snapping code can read a lazy list
 * item.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListItemInfo
import dev.chrisbanes.snapper.SnapperLayoutItemInfo

class SnapperLazyItemInfo(
    @JvmField val lazyListItem: LazyListItemInfo
) : SnapperLayoutItemInfo() {
    /**
     * The index, offset and size getters are computed properties that read the wrapped item on
     * every access and are never cached.
     */
    override val index: Int get() = lazyListItem.index
    override val offset: Int get() = lazyListItem.offset
    override val size: Int get() = lazyListItem.size
}
