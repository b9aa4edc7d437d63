/*
 * Turns a callback into a plain function that, on each call, launches it in a new coroutine on the
 * stored scope without waiting for it.
 */
package xyz.be.driver.ui.app_check

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCallbackTwo(
    private val scope: CoroutineScope,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch { callback() }
    }
}
