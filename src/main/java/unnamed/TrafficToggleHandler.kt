/*
 * Passes each boolean on to the map handler to enable or disable the traffic display.
 */
package unnamed

import xyz.be.driver.ui.map.handler.BeMapHandler

class TrafficToggleHandler(
  private val handler: BeMapHandler,
) : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    handler.enableTraffic(enabled)
  }
}
