package xyz.be.core.ui

import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.model.CustomerInformation
import xyz.be.model.dynamic_service.PointType

interface NewDispatchContainer{
    fun onDrawPolylineToPickUp(cusInfo: CustomerInformation)
    /**
     * onlyMarkerKeepRoute defaults to false, so callers may omit it.
     */
    fun onDrawPolylineToDropOff(cusInfo: CustomerInformation, onlyMarkerKeepRoute: Boolean = false)
    fun onDrawPolylineBeFar(cusInfo: CustomerInformation)
    /**
     * The route to a car-share trip's point in progress: its pick-up while that point is a
     * pick-up, else its drop-off.
     */
    fun onDrawPolylineToPoint(cusInfo: CustomerInformation) {
        if (cusInfo.currentPoint?.type == PointType.PICK_UP) onDrawPolylineToPickUp(cusInfo) else onDrawPolylineToDropOff(cusInfo)
    }
    fun setDispatchContainerHeight(height: Int)
    fun clearMap()
    fun closeDispatch()
    fun getStateBottomBehaviour(): StateBottomSheetBehavior
}
