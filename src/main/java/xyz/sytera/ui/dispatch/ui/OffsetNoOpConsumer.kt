/*
 * Offset callback singleton that discards its argument, and DetectTapCoroutine passes it as onTap.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

internal object OffsetNoOpConsumer : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
    }
}
