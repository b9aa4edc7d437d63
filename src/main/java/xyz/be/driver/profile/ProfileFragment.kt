/*
 * Runs the driver profile screen: it binds a data-binding layout to the activity-shared
 * ProfileViewModel, wires click handlers, and observes the view model's LiveData through observer
 * objects that receive this fragment. The binding is inflated once and reused across view
 * recreations, so onCreateView inflates, and onActivityCreated sets up bindings, listeners and the
 * adapter only on the first pass but re-attaches observers on every pass. The vehicle service list
 * is refreshed by a local INTENT_UPDATE_PROFILE broadcast from the current profile. Checkbox
 * toggles and waiting-time taps branch by service kind into confirmation or waiting-time dialogs.
 * Flutter results and the broadcast receiver are registered in onCreate and released in onDestroy.
 */
package xyz.be.driver.profile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import kotlinx.android.synthetic.main.profile_fragment.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.showSnackbar
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.ga.AnalyticsTrackers
import xyz.be.common.ui.markdown.MarkDownActivity
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.ErrorDialog
import xyz.be.driver.profile.adapter.VehicleSetAdapter
import xyz.be.driver.profile.databinding.ProfileFragmentBinding
import xyz.be.driver.profile.dialog.Delivery4hIntroDialog
import xyz.be.driver.profile.dialog.DeliveryIntroDialog
import xyz.be.driver.profile.dialog.WaitingTimeDialog
import xyz.be.model.Data
import xyz.be.model.VehicleSet
import xyz.be.model.VehicleType
import xyz.be.model.WaitingTime
import xyz.be.repository.mapping.mapToTextOfCityTour
import xyz.be.share.DeliverySharedPref
import unnamed.BeDeliveryCancelListener
import unnamed.BeDeliveryConfirmListener
import unnamed.BeDelivery4hCancelListener
import unnamed.BeDelivery4hConfirmListener
import unnamed.SettingPinClickListener
import unnamed.QuickMessageClickListener
import unnamed.HeaderClickListener
import unnamed.IndexedObserver
import unnamed.LogoutClickListener
import unnamed.VehicleSetCheckListener
import unnamed.VehicleSetWaitingTimeListener
import unnamed.VehicleSetIntroListener
import unnamed.FetchExamObserver
import unnamed.ProfileObserver
import unnamed.ErrorObserver
import unnamed.UpdateServiceObserver
import unnamed.UpdateServiceErrorObserver
import unnamed.BeFarWaitingTimeListener
import unnamed.BeCityTourWaitingTimeListener
import unnamed.UpdateService4hObserver
import unnamed.BeDeliveryWaitingTimeListener
import unnamed.BeFarCancelListener
import unnamed.BeFarConfirmListener
import unnamed.BeCityTourCancelListener
import unnamed.BeCityTourConfirmListener
import xyz.be.driver.profile.R

class ProfileFragment : Fragment(), FlutterResult {
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so other fragments of
     * that activity see the same instance and its LiveData state.
     */
    private val viewModel: ProfileViewModel by sharedViewModel()
    private val navController: NavController by lazy { findNavController() }
    private val deliverySharedPref: DeliverySharedPref by inject()
    private val flutterEvent: FlutterEvent by inject()
    /**
     * Holds the dialog last created by handleChangeWaitingTime; it is set to null when the vehicle
     * set matches none of the handled kinds.
     */
    private var currentWaitingDialog: WaitingTimeDialog? = null
    /**
     * Read once in onResume: when non-null it triggers fetchExam and is cleared, so each
     * assignment causes at most one fetch.
     */
    private var vehicleType: Int? = null
    /**
     * Built on first access because requireContext needs an attached fragment; that first access
     * is in onActivityCreated when showVehicleType is on, or in the broadcast receiver. It starts
     * with the far settings and the city-tour settings mapped to display text.
     */
    private val vehicleSetAdapter: VehicleSetAdapter by lazy {
        val listWaitingTime = Data.beCityTourSettingList.map { it.mapToTextOfCityTour(requireContext()) }
        VehicleSetAdapter(Data.beFarSettingList, listWaitingTime, VehicleSetCheckListener(this),
            VehicleSetWaitingTimeListener(this), VehicleSetIntroListener(this))
    }
    /**
     * This reads Data.isInTrip on every access, so the current trip state is always used.
     */
    private val inTrip: Boolean
        get() = Data.isInTrip
    /**
     * Assigned only in onCreateView and kept for the fragment's whole life, so a recreated view
     * reuses the same root and its listeners.
     */
    private lateinit var mBinding: ProfileFragmentBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set on every pass because viewLifecycleOwner is a new object each time the view is
        // created.
        mBinding.lifecycleOwner = viewLifecycleOwner
        // A null viewModel marks the first pass on this binding; later passes skip this block
        // because listeners and the adapter are already attached.
        if (mBinding.viewModel == null) {
            mBinding.viewModel = viewModel
            // The ring switch starts from the stored max-volume preference.
            mBinding.switchRing.isChecked = viewModel.commonSharedPref.isMaxVolume
            mBinding.btnSettingPin.beVisibleIf(Data.enableDriverPin)
            mBinding.btnSettingPin.setSafeOnClickListener { SettingPinClickListener(this).invoke(it) }
            mBinding.btnQuickMessage.setSafeOnClickListener { QuickMessageClickListener(this).invoke(it) }
            // The header passes an explicit 2000 to setSafeOnClickListener and a listener object,
            // unlike the other buttons, which use lambdas.
            mBinding.layoutHeader.setSafeOnClickListener(2000, HeaderClickListener(this))
            mBinding.btnLogout.setSafeOnClickListener { LogoutClickListener(this).invoke(it) }
            if (Data.showVehicleType) {
                mBinding.tvService.beVisible()
                mBinding.rvService.beVisible()
                mBinding.rvService.adapter = vehicleSetAdapter
            }
        }
        // Requested on every pass; observers attached just below still receive the latest cached
        // value when they start observing.
        viewModel.getDriverInformation()
        with(viewModel) {
          // Observers are tied to viewLifecycleOwner, so the ones from a destroyed view are
          // removed and re-adding them here does not stack duplicates.
          profile.observe(viewLifecycleOwner, ProfileObserver(this@ProfileFragment))
          // The IndexedObserver instances share one class and are told apart by the indexes 0 to 3
          // passed here.
          logoutResult.observe(viewLifecycleOwner, IndexedObserver(0, this@ProfileFragment))
          updateDeliveryServiceResult.observe(viewLifecycleOwner, IndexedObserver(1, this@ProfileFragment))
          loading.observe(viewLifecycleOwner, IndexedObserver(2, this@ProfileFragment))
          error.observe(viewLifecycleOwner, ErrorObserver(this@ProfileFragment))
          // Inside with(viewModel), a bare this is the view model, so UpdateServiceObserver
          // receives both the view model and the fragment.
          updateService.observe(viewLifecycleOwner, UpdateServiceObserver(this, this@ProfileFragment))
          revertWaitingTime.observe(viewLifecycleOwner, IndexedObserver(3, this@ProfileFragment))
          updateServiceError.observe(viewLifecycleOwner, UpdateServiceErrorObserver(this@ProfileFragment))
          updateService4h.observe(viewLifecycleOwner, UpdateService4hObserver(this@ProfileFragment))
          fetchExamResult.observe(viewLifecycleOwner, FetchExamObserver(this@ProfileFragment))
        }
        // A "/qr" deep link opens the header action once, then the link is consumed
        activity?.intent?.data?.let {
            // Only the "/qr" path does anything; any other path is still cleared below without
            // effect.
            when (it.path) {
                "/qr" -> layoutHeader.performClick()
            }
            activity?.intent?.data = null
        }
        // getInstance may return null, in which case no screen view is tracked.
        AnalyticsTrackers.getInstance()?.trackScreenView(requireActivity(), "profile")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so results still reach the fragment
        // while its view is destroyed; onDestroy undoes both registrations.
        flutterEvent.registerFlutterResult(this)
        activity?.let {
            val filter = IntentFilter(INTENT_UPDATE_PROFILE)
            LocalBroadcastManager.getInstance(it).registerReceiver(updateProfileReceiver, filter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Skipping re-inflation keeps the previous view tree, which the first-pass check in
        // onActivityCreated relies on.
        if (!this::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.profile_fragment, container, false)
        }
        return mBinding.root
    }

    override fun onDestroy() {
        flutterEvent.unRegisterFlutterResult(this)
        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(updateProfileReceiver)
        }
        super.onDestroy()
    }

    /**
     * Only the upadate_pin result code is handled; every other code is ignored.
     */
    override fun onFlutterResult(resultCode: String?, result: Map<*, *>?) {
        when (resultCode) {
            RouteLink.upadate_pin -> {
              val accesstoken = result?.get("access_token") as? String
              // A missing, non-string or blank token, e.g. {"access_token": ""}, shows the success
              // snackbar; a non-blank token goes to updateAccessToken instead.
              if (accesstoken.isNullOrBlank()) {
                val message = getString(R.string.update_pin_success)
                showSnackbar(message, 5000, true)
              } else {
                viewModel.updateAccessToken(accesstoken)
              }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        vehicleType?.let {
            viewModel.fetchExam(it)
            vehicleType = null
        }
    }

    // Flags the BE_DELIVERY vehicle sets as delivery services
    private fun createDeliveryService(list: List<VehicleSet>): List<VehicleSet> {
        // Mutates the items in place and returns the same list; it never resets isBeDelivery to
        // false.
        list.forEach {
            if (it.vehicleType == VehicleType.BE_DELIVERY) {
                it.isBeDelivery = true
            }
        }
        return list
    }

    private val updateProfileReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // If no profile has loaded yet the broadcast is ignored entirely.
            viewModel.profile.value?.let {
                val listDeliveryService = createDeliveryService(Data.vehicleSetList)
                // Suggestions come from the profile's driverCapCod, falling back to an empty list
                // when that or its suggestions are null.
                val listWaitingTime = it.driverCapCod?.suggestions ?: emptyList()
                vehicleSetAdapter.setData(listDeliveryService, listWaitingTime)
            }
        }
    }

    private fun handleChangeWaitingTime(vehicleSet: VehicleSet, suggestion: List<WaitingTime>) {
        val context = this.context ?: return
        // Branches are checked in order, so a set flagged both isBeFar and isBeCityTour gets the
        // far dialog.
        val dialog = when {
            vehicleSet.isBeFar -> {
                // The far and city-tour listeners get the view model, while the delivery listener
                // gets the fragment.
                WaitingTimeDialog(suggestion, context.getString(R.string.be_far_dialog_title),
                    BeFarWaitingTimeListener(viewModel))
            }
            vehicleSet.isBeCityTour -> {
                WaitingTimeDialog(suggestion, context.getString(R.string.be_city_tour_dialog_title),
                    BeCityTourWaitingTimeListener(viewModel))
            }
            vehicleSet.isBeDelivery -> {
                WaitingTimeDialog(suggestion, context.getString(R.string.be_delivery_dialog_title),
                    BeDeliveryWaitingTimeListener(this))
            }
            else -> null
        }
        currentWaitingDialog = dialog
        // Every kind shares one tag; the else branch leaves nothing to show.
        currentWaitingDialog?.show(childFragmentManager, "beCityTourWaitingDialog")
    }

    private fun handleClickCheckBox(vehicleSet: VehicleSet, checked: Boolean) {
        val context = this.context ?: return
        when {
            // Being in a trip blocks every toggle; notifyDataSetChanged redraws all rows from the
            // adapter's data, which this branch has not changed.
            inTrip -> {
                ErrorDialog.getInstanceAndShow(context, context.getString(R.string.error_message_in_trip))
                vehicleSetAdapter.notifyDataSetChanged()
            }
            vehicleSet.isBeFar -> {
                // The guide link is attached only when turning the service on; turning it off
                // shows the plain message.
                val message = if (checked) R.string.turn_on_be_far_message else R.string.turn_off_be_far_message
                ConfirmationDialog(context)
                    .setMessage(context.getString(message))
                    .setLinkInsideMessage(
                        if (checked) Pair(getString(R.string.click_here), "https://rider-guide.example/intercity-ride-guide")
                        else null
                    )
                    .setClickCancel(BeFarCancelListener(this))
                    .setClickOk(BeFarConfirmListener(this, vehicleSet, checked))
                    .show()
            }
            vehicleSet.isBeCityTour -> {
                val message = if (checked) R.string.turn_on_be_city_tour_message else R.string.turn_off_be_city_tour_message
                ConfirmationDialog(context)
                    .setMessage(context.getString(message))
                    .setLinkInsideMessage(
                        if (checked) Pair(getString(R.string.click_here), "https://rider-guide.example/hourly-rental-guide")
                        else null
                    )
                    .setClickCancel(BeCityTourCancelListener(this))
                    .setClickOk(BeCityTourConfirmListener(this, vehicleSet, checked))
                    .show()
            }
            vehicleSet.isBeDelivery -> {
                val message = if (checked) R.string.turn_on_be_delivery_message else R.string.turn_off_be_delivery_message
                // Both tutorial links appear only when enabling delivery.
                val linkOutside =  arrayListOf(
                    Pair(getString(R.string.delivery_tuts), "https://rider-guide.example/delivery-guide/ "),
                    Pair(getString(R.string.market_tuts), "https://news.example/tin-tuc/market-academy"))
                ConfirmationDialog(context).setMessage(context.getString(message))
                    .setLinkOutsideMessage(if (checked) linkOutside else null)
                    .setClickCancel(BeDeliveryCancelListener(this))
                    .setClickOk(BeDeliveryConfirmListener(this, vehicleSet, checked))
                    .show()
            }
            vehicleSet.isBeDelivery4h -> {
              val message = if (checked) R.string.turn_on_be_delivery_4h_message else R.string.turn_off_be_delivery_4h_message
              val linkOutside =  arrayListOf(
                Pair(getString(R.string.delivery_4h_tuts), "https://rider-guide.example/delivery-guide/ "))
              // The 4h message is a format string filled with the vehicle's name.
              ConfirmationDialog(context).setMessage(String.format(getString(message), vehicleSet.vehicleName))
                .setLinkOutsideMessage(if (checked) linkOutside else null)
                .setClickCancel(BeDelivery4hCancelListener(this))
                .setClickOk(BeDelivery4hConfirmListener(this, vehicleSet, checked))
                .show()
            }
            else -> {
                // Services without a special kind skip confirmation: the selection is written to
                // the set and sent straight to updateDriverServiceApi.
                vehicleSet.isSelected = checked
                viewModel.updateDriverServiceApi(vehicleSet)
            }
        }
    }

    private fun handleShowIntro(vehicleSet: VehicleSet) {
        if (vehicleSet.isBeDelivery) {
            // The tooltip flag is written once, and only that first time is the delivery row
            // refreshed; the intro dialog itself shows on every call.
            if (deliverySharedPref.hideTooltipInProfile.not()) {
                deliverySharedPref.hideTooltipInProfile = true
                vehicleSetAdapter.notifyDeliveryItem()
            }
            DeliveryIntroDialog().show(childFragmentManager, DeliveryIntroDialog::class.java.simpleName)
        }
        // Checked independently of the delivery branch, so a set with both flags opens both
        // dialogs.
        if (vehicleSet.isBeDelivery4h) {
          Delivery4hIntroDialog.newInstance(vehicleSet.vehicleName).show(childFragmentManager, Delivery4hIntroDialog::class.java.simpleName)
        }
        // A blank article ends the method here; otherwise the markdown page opens in addition to
        // any intro dialog shown above.
        val articleTextOfService = vehicleSet.informationText.takeIf { it.isNotBlank() } ?: return
        context?.let {
            val intent = MarkDownActivity.newIntent(it, vehicleSet.informationTitle, articleTextOfService)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Action string of the local broadcast that makes updateProfileReceiver reload the service
         * list.
         */
        const val INTENT_UPDATE_PROFILE = "intent_update_profile"
    }
}
