/*
 * Adapts a plain callback into a suspending CoroutineScope block, such as a launch body, and
 * ignores the receiver scope.
 */
package xyz.be.driver.ui.app_check

import kotlinx.coroutines.CoroutineScope

class RunCallbackSuspendThree(
    private val callback: () -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback()
    }
}
