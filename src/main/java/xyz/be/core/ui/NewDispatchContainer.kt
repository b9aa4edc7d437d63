package xyz.be.core.ui

import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.model.CustomerInformation

interface NewDispatchContainer{
    fun onDrawPolylineToPickUp(cusInfo: CustomerInformation)
    /**
     * onlyMarkerKeepRoute defaults to false, so callers may omit it.
     */
    fun onDrawPolylineToDropOff(cusInfo: CustomerInformation, onlyMarkerKeepRoute: Boolean = false)
    fun onDrawPolylineBeFar(cusInfo: CustomerInformation)
    fun setDispatchContainerHeight(height: Int)
    fun clearMap()
    fun closeDispatch()
    fun getStateBottomBehaviour(): StateBottomSheetBehavior
}
