package xyz.sytera.ui.dispatch.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/**
 * loading is read on every tap, so changes apply without a new handler.
 */
internal class StateGatedTapHandler(private val onTap: Function0<Unit>, private val loading: State<Boolean>) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        if (!loading.value) {
            onTap()
        }
    }
}
