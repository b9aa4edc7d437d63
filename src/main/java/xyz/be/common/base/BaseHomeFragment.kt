/*
 * Base for the home screen fragment. It connects the view model dialogs the same way as the other
 * bases. It declares ride step hooks (accept, start, arrive, fare, cancel), map drawing and
 * clearing, and a bottom sheet behavior for subclasses to supply. It also offers a check that lets
 * callers stop work once the fragment has lost its context.
 */
package xyz.be.common.base

import android.os.Bundle

import androidx.fragment.app.Fragment

import xyz.be.common.extension.sendResetBroadcast
import xyz.be.common.extension.setupErrorDialog
import xyz.be.common.extension.setupLoadingDialog
import xyz.be.common.extension.setupSnackbar
import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.model.CustomerInformation

abstract class BaseHomeFragment : Fragment () {

    /** Returns true when the fragment has lost its context, optionally broadcasting a reset. */
    fun beSureContext(needReset : Boolean = true) : Boolean {
        // A true result means the caller should stop. With needReset, the activity is asked to
        // send the reset broadcast only if it is still reachable, so nothing is sent when the
        // activity is gone too.
        if (null == context) {
            if (needReset) activity?.sendResetBroadcast()
            return true
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This is the same wiring as BaseFragment. The subclass's viewModel and its three sources
        // are read here.
        super.onActivityCreated(savedInstanceState)
        setupLoadingDialog(this, viewModel.dialogLoading)
        setupErrorDialog(this, viewModel.dialogError)
        setupSnackbar(this, viewModel.snackBarError, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun startRide(customerInformation: CustomerInformation?)

    abstract fun acceptRequest(customerInformation: CustomerInformation?)

    abstract fun calculateFare(customerInformation: CustomerInformation?)

    abstract fun arriveRide(customerInformation: CustomerInformation?)

    abstract fun cancelRequest(customerInformation: CustomerInformation?)

    abstract fun retrieveCurrentUserStatus(showProgress: Boolean)

    abstract fun removeChildFragment(tag : String, perfectRideRemove: Boolean = false)

    abstract fun onDrawPolylineToPickUp(customerInformation: CustomerInformation)

    /**
     * Callers that omit the flag get the default of false.
     */
    abstract fun onDrawPolylineToDropOff(customerInformation: CustomerInformation, onlyMarkerKeepRoute: Boolean = false)

    abstract fun onDrawPolylineBeFar(customerInfor: CustomerInformation)

    abstract fun clearMap()

    abstract val behavior: StateBottomSheetBehavior

    abstract val viewModel: BaseViewModel
}
