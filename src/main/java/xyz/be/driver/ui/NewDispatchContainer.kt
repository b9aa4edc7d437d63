/*
 * A dispatch screen's host implements this contract so the dispatch UI can draw routes for a
 * customer, clear the map, close itself, set its container height and reach the bottom-sheet
 * behaviour.
 */
package xyz.be.driver.ui

import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.model.CustomerInformation

interface NewDispatchContainer {
    val stateBottomBehaviour: StateBottomSheetBehavior
    fun onDrawPolylineBeFar(cusInfo: CustomerInformation)
    fun onDrawPolylineToPickUp(cusInfo: CustomerInformation)
    fun onDrawPolylineToDropOff(cusInfo: CustomerInformation, onlyMarkerKeepRoute: Boolean = false)
    fun onDrawPolylineToPoint(cusInfo: CustomerInformation)
    fun closeDispatch()
    fun clearMap()
    fun setDispatchContainerHeight(height: Int)
}
