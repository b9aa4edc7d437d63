/*
 * Wraps a callback so that each invocation launches it in a new coroutine on the given scope and
 * returns at once.
 */
package xyz.be.driver.ui.power.face_detection.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCallbackOne(
    private val scope: CoroutineScope,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            callback()
        }
    }
}
