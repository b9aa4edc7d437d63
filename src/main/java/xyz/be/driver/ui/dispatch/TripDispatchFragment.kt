/*
 * Base fragment for in-trip dispatch screens. create picks the concrete subclass from a token's
 * service type and stores the engagement id in the fragment's arguments. The host context must act
 * as a NewDispatchContainer. onCreate checks the host and the trip state, then passes the started
 * customer data to the subclass. Subclasses get ringing helpers and the engagement manager through
 * lazy injection.
 */
package xyz.be.driver.ui.dispatch

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import xyz.be.common.utils.RingHelper
import xyz.be.core.TripEngagementManager
import xyz.be.core.tracker.AppTracker
import xyz.be.core.ui.NewDispatchContainer
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment
import xyz.be.model.CustomerInformation
import xyz.be.utils.exception.BeException

abstract class TripDispatchFragment : Fragment() {
    class MissingContainerException : BeException()

    abstract fun onUpdateCustomerInfo(info: CustomerInformation)


    //region Container

    private var container: NewDispatchContainer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves container null when the host is not a NewDispatchContainer, and onCreate then
        // throws MissingContainerException.
        container = context as? NewDispatchContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (container == null) throw MissingContainerException()
        // None of these checks returns early, so closeDispatch may run up to three times.
        // onUpdateCustomerInfo still runs afterwards, and the !! throws if getStartedCustomerData
        // returns null.
        if (engagementId == 0) container?.closeDispatch()
        if (tripEngagementManager.isInTrip().not()) container?.closeDispatch()
        if (tripEngagementManager.engagementId != engagementId) container?.closeDispatch()
        onUpdateCustomerInfo(tripEngagementManager.getStartedCustomerData()!!)
    }

    override fun onDetach() {
        container = null
        super.onDetach()
    }

    /**
     * Throws NullPointerException if read before onAttach or after onDetach.
     */
    val dispatchContainer: NewDispatchContainer
        get() = container!!

    //endregion Container

    //region Helper
    private val ringHelper by inject<RingHelper>(mode = LazyThreadSafetyMode.NONE)

    fun startRinging() {
        // Does nothing when the fragment has no context, for example when it is not attached.
        context?.let { ringHelper.playRing(it) }
    }

    fun stopRinging() {
        ringHelper.stopRing()
    }
    //endregion Helper

    //region DI
    private val engagementManager by inject<TripEngagementManager>(mode = LazyThreadSafetyMode.NONE)
    val tripEngagementManager get() = engagementManager

    private val appTracker by inject<AppTracker>(mode = LazyThreadSafetyMode.NONE)
    //endregion DI

    //region Data

    private val engagementIdLazy: Lazy<Int> = lazy {
        // Reads the id that create stored. It defaults to 0 when missing, and onCreate then closes
        // the dispatch.
        requireArguments().getInt("engagementId", 0)
    }

    val engagementId by engagementIdLazy
    //endregion Data

    companion object {
        fun create(token: TripDispatchToken): TripDispatchFragment {
            // The when covers every TripServiceType value, so each new enum entry needs its own
            // branch here.
            val fragment: TripDispatchFragment = when (token.serviceType) {
                TripServiceType.BE_RIDE -> TripTransportInTripFragment.newInstance()
                TripServiceType.BE_FOOD -> TripDispatchFoodFragment.newInstance()
                TripServiceType.BE_RIDE_FAR_FORTH -> TripFarForthInTripFragment.newInstance()
                TripServiceType.BE_RIDE_FAR_ROUND -> TripFarRoundInTripFragment.newInstance()
                TripServiceType.BE_DELIVERY_SINGLE -> TripDeliverySingleInTripFragment.newInstance()
                TripServiceType.BE_DELIVERY_MULTIPLE -> TripDeliveryMultipleInTripFragment.newInstance()
                TripServiceType.BE_DELIVERY_4H -> TripDeliverySmartLogisticInTripFragment.newInstance()
            }

            val args = Bundle().also {
                it.putInt("engagementId", token.engagementId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
