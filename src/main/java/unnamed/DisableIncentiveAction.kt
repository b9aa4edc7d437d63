/*
 * A suspending action that switches the incentive off through the channel's repository; the scope
 * argument is not used.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import xyz.be.driver.flutter.BePlatformChannel

class DisableIncentiveAction(
  private val channel: BePlatformChannel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    channel.autosRepository.toggleIncentive(false)
  }
}
