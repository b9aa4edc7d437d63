/*
 * Serves as a base for dispatch screens nested in a BaseHomeFragment, handing ride actions, map
 * drawing, status refresh and the bottom sheet up to that parent. onViewCreated runs the subclass
 * setup hooks in a fixed order, then registers for Flutter results until onDestroyView. A
 * broadcast receiver, alive from onCreate to onDestroy, turns new chat message notifications into
 * calls to updateCountChatMessage. The swipe listener locks the parent's bottom sheet while the
 * button is pressed.
 */
package xyz.be.common.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import xyz.be.common.base.BaseHomeFragment
import xyz.be.common.base.NotificationReceiver
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.FlutterResultHandler
import xyz.be.common.listener.LockableBottomSheetBehavior
import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.common.listener.SwipeButtonListener
import xyz.be.common.utils.Log
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.Data

abstract class DispatchFragment : BaseHomeFragment(), FlutterResultHandler {

    companion object {
        const val DISPATCH_TAG = "DispatchFragment-"
    }

    abstract fun initListener()
    abstract fun initUI()
    abstract fun loadInitData()
    abstract fun initObservable()
    abstract fun initHomeObservable()
    abstract fun initCallInApp()
    abstract fun getFlutterEvent(): FlutterEvent?
    abstract fun updateCountChatMessage(count: Int?)
    /**
     * Reads the ChatMessage parcelable under the notification_on_new_chat_message extra, giving
     * null when the intent has none.
     */
    private val messageExtractor : ((intent : Intent) -> ChatMessage?) = { intent ->
        intent.getParcelableExtra("notification_on_new_chat_message")
    }

    /**
     * The unchecked cast throws unless the parent's sheet behaviour is a
     * LockableBottomSheetBehavior; locked is set on press and cleared on release.
     */
    val onSwipeListener: SwipeButtonListener = object : SwipeButtonListener{
        override fun onActionDown() {
            (behavior.behavior as LockableBottomSheetBehavior<View>).locked = true
        }

        override fun onActionUp() {
            (behavior.behavior as LockableBottomSheetBehavior<View>).locked = false
        }
    }



    private val chatMessageReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            // Returns silently when there is no chat message or no customer data is loaded.
            val customerInformation = messageExtractor(intent)?:return
            val customer = Data.customerData ?: return
            if ( customer.isSmartLogistic == true) {
                // Compares the current order's engagement id with the message id after toInt().
                // For example, order 42 and message 42 match, but no current order against a
                // non-null message id does not.
                val validCustomer = customer.currentOrder?.engagementId == customerInformation.engagementId?.toInt()
                if ( !validCustomer ) {
                    // A message for another order reports 0 instead of null.
                    updateCountChatMessage(0);return
                }
            }
            updateCountChatMessage(null)
        }
    }

    /**
     * Forwards only when the parent is a BaseHomeFragment and otherwise does nothing; the
     * forwarding overrides below work the same way.
     */
    override fun startRide(customerInformation: CustomerInformation?) {
        (parentFragment as? BaseHomeFragment)?.startRide(customerInformation)
    }

    override fun acceptRequest(customerInformation: CustomerInformation?) {

    }

    override fun cancelRequest(customerInformation: CustomerInformation?) {

    }

    override fun arriveRide(customerInformation: CustomerInformation?) {
        (parentFragment as? BaseHomeFragment)?.arriveRide(customerInformation)
    }

    override fun calculateFare(customerInformation: CustomerInformation?) {
        (parentFragment as? BaseHomeFragment)?.calculateFare(customerInformation)
    }

    /**
     * This cast is unchecked, so reading behavior throws when the parent is missing or is not a
     * BaseHomeFragment.
     */
    override val behavior: StateBottomSheetBehavior
        get() = (parentFragment as BaseHomeFragment).behavior

    override fun retrieveCurrentUserStatus(showProgress: Boolean) {
        (parentFragment as? BaseHomeFragment)?.retrieveCurrentUserStatus(showProgress)
    }

    override fun onDrawPolylineToDropOff(customerInformation: CustomerInformation, onlyMarkerKeepRoute: Boolean){
        (parentFragment as? BaseHomeFragment)?.onDrawPolylineToDropOff(customerInformation, onlyMarkerKeepRoute)
    }

    override fun onDrawPolylineToPickUp(customerInformation: CustomerInformation) {
        (parentFragment as? BaseHomeFragment)?.onDrawPolylineToPickUp(customerInformation)
    }

    override fun onDrawPolylineBeFar(customerInfor: CustomerInformation) {
        (parentFragment as? BaseHomeFragment)?.onDrawPolylineBeFar(customerInfor)
    }

    override fun removeChildFragment(tag : String, perfectRideRemove : Boolean) {
        (parentFragment as? BaseHomeFragment)?.removeChildFragment(tag, perfectRideRemove)
    }

    override fun clearMap() {
        (parentFragment as? BaseHomeFragment)?.clearMap()
    }

    /**
     * The hooks run in this order, so loadInitData runs after the UI, listeners and observers are
     * set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("DEV", "DispatchFragment onViewCreated")
        initCallInApp()
        initUI()
        initListener()
        initHomeObservable()
        initObservable()
        loadInitData()
        Log.e("FlutterEvent", "register")
        // A null FlutterEvent skips both registration here and unregistration in onDestroyView.
        getFlutterEvent()?.registerFlutterResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and released in onDestroy, so chat updates keep arriving while
        // the view is destroyed and rebuilt.
        NotificationReceiver.registerBroadCast(requireContext(), chatMessageReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("FlutterEvent", "un-register")
        getFlutterEvent()?.unRegisterFlutterResult(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationReceiver.unRegisterBroadCast(requireContext(),chatMessageReceiver)
    }

}
