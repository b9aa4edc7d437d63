/*
 * Exposes the dispatch earning-session composable under this package, forwarding both arguments to
 * it unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable

import xyz.sytera.ui.dispatch.ui.EarningSession
import xyz.be.model.FareSectionInfo

@Composable
fun EarningSessionComposable(enable: Boolean, fareSectionInfo: FareSectionInfo) {
    EarningSession(enable, fareSectionInfo)
}
