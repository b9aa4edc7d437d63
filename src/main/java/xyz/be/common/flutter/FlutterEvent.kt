/*
 * Declares notifications and commands, all returning nothing, that carry an Activity, a location,
 * cash or lending data, a power flag, broadcast maps or photo paths. Activities and
 * FlutterResultHandler instances each have a register and unregister pair, and release closes the
 * whole object.
 */
package xyz.be.common.flutter

import android.app.Activity
import xyz.be.model.CashCollectingInformation
import xyz.be.model.DriverLendingInformation

interface FlutterEvent {
    fun register(beFlutterActivity: Activity)
    /**
     * Unlike register, this accepts a null Activity.
     */
    fun unRegister(beFlutterActivity: Activity?)
    fun updateLocation(latitude: Double?, longitude: Double?)
    fun onCashCollecting(cashCollectingInformation: CashCollectingInformation)
    fun onDriverLending(lendingInfo: DriverLendingInformation)
    fun onPower(power: Boolean)
    fun reOrderToFontFlutterActivity()
    fun closeChat()
    fun onBroadcastEventToFlutter(type: String, data: Map<String, Any>)
    fun updateFlutterViewVisibleChannel(isVisible: Boolean)
    fun closeTutorial()
    fun registerFlutterResult(flutterResultHandler: FlutterResultHandler)
    fun unRegisterFlutterResult(flutterResultHandler: FlutterResultHandler)
    fun popToScreen(action: String)
    fun onRefreshInbox()
    fun release()
    fun onTakePhotoResult(result: List<String>)
    fun closeFlutterScreenWithoutResult()
}
