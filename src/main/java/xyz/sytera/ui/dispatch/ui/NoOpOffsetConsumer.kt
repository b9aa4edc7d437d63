/*
 * Singleton offset callback that ignores the position it receives.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

internal object NoOpOffsetConsumer : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
    }
}
