/*
 * Marks the map container ready on the handler when invoked.
 */
package xyz.be.driver.ui.map.handler

class MapLoadedCallback(private val handler: BeMapHandlerImp) : () -> Unit {
    override fun invoke() {
        handler.updateReadyState(containerReady = true)
    }
}
