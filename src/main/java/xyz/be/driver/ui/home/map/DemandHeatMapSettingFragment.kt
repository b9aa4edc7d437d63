/*
 * Shows a full-screen dialog of demand heat map settings drawn with Compose, and reports the
 * chosen service filter and estimate time back to a caller. newInstance stores the initial values
 * in arguments, and onViewCreated pushes them into the shared HeatMapViewModel. That view model's
 * LiveData feeds the UI and also drives two observers. The observers forward each change, as the
 * pair of both current values, to the listener given to show, dropping changes that come within
 * 500 ms of the last forwarded one.
 */
package xyz.be.driver.ui.home.map

import androidx.compose.runtime.livedata.observeAsState
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserDemandHeatMapConfig
import xyz.be.driver.databinding.DialogHeatMapSettingBinding

class DemandHeatMapSettingFragment : SharedDialogFragment() {
    private lateinit var binding: DialogHeatMapSettingBinding
    private val viewModel: HeatMapViewModel by sharedViewModel()
    /**
     * Set by show. It receives (all services selected, estimate time); while it is null, changes
     * are not reported.
     */
    private var estimateTimeListener: ((Boolean, Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogHeatMapSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A transparent background and a full-screen size leave all drawing to the Compose
        // content.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The UI reads state from the view model and writes user choices back through its setters,
        // which the observers below then forward.
        binding.composeContainer.setContent {
            DemandHeatMapSettingUI(
                loadingState = viewModel.isLoading.observeAsState(false),
                isAllServiceState = viewModel.isAllServiceSelected.observeAsState(false),
                currentEstimateTimeState = viewModel.currentEstimateTime.observeAsState(-1),
                listEstimateState = viewModel.listEstimateTime.observeAsState(listOf()),
                userDemandHeatMapConfig = userDemandHeatMapConfig,
                onCloseListener = ::safeDismiss,
                onEstimateTimeClickListener = viewModel::setCurrentEstimateTime,
                onServiceClickListener = viewModel::setServiceFilterSelection,
            )
        }
        // Reads the delegated property once so both observer lambdas capture the same instance.
        val viewModel = viewModel
        viewModel.currentEstimateTime.observe(viewLifecycleOwner, {
            // Each flag starts true, so the first emission always passes; after that, a change
            // within 500 ms of the last forwarded one is dropped, e.g. a forward at 1000 ms makes
            // one at 1300 ms return early.
            if (System.currentTimeMillis() - lastUpdateTime < 500 && !estimateTimeInitialized) return@observe
            estimateTimeListener?.invoke(
                viewModel.isAllServiceSelected.value != false,
                it
            )
            estimateTimeInitialized = false
            lastUpdateTime = System.currentTimeMillis()
        })
        viewModel.isAllServiceSelected.observe(viewLifecycleOwner, {
            if (System.currentTimeMillis() - lastUpdateTime < 500 && !serviceFilterInitialized) return@observe
            estimateTimeListener?.invoke(
                it,
                viewModel.currentEstimateTime.value ?: -1
            )
            serviceFilterInitialized = false
            lastUpdateTime = System.currentTimeMillis()
        })

        val isAllService = arguments?.getBoolean(IS_ALL_SERVICE_KEY, false) ?: false
        // getInt yields -1 when the key is missing, so the first-list fallback below applies only
        // when arguments is null.
        val currentTime = arguments?.getInt(CURRENT_TIME_KEY, -1)
        val heatMapEstimateTimeList = arguments?.getIntegerArrayList(ESTIMATE_TIME_KEY) ?: listOf()

        // Seeds the view model from the arguments; these setters emit through the LiveData
        // observed above.
        viewModel.setServiceFilterSelection(isAllService)
        viewModel.setCurrentEstimateTime(currentTime ?: heatMapEstimateTimeList.firstOrNull() ?: -1)
        viewModel.setListEstimateTime(heatMapEstimateTimeList)

    }

    fun show(
        manager: FragmentManager,
        selectEstimateTimeListener: (Boolean, Int) -> Unit
    ) {
        // Removes an earlier copy under the same tag so only one such dialog stays attached; this
        // is skipped on a destroyed manager.
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(DemandHeatMapSettingFragment::class.java.name) as? DemandHeatMapSettingFragment)?.let {
                manager.remove(it)
            }
        }

        // The class name serves as the tag searched for above.
        show(manager, DemandHeatMapSettingFragment::class.java.name)

        estimateTimeListener = selectEstimateTimeListener

    }

    /**
     * Dismisses only while the dialog is showing; allowing state loss keeps the call from failing
     * after the host's state is saved.
     */
    private fun safeDismiss() {
        if (dialog?.isShowing == true) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Time of the last forwarded change, shared by both observers for the 500 ms throttle.
     */
    private var lastUpdateTime = 0L

    /**
     * Stays true until the first service-filter emission is forwarded; the next flag does the same
     * for estimate time.
     */
    private var serviceFilterInitialized = true

    private var estimateTimeInitialized = true

    private val appTracker: AppTracker by inject()
    private val userManager: AppUserManager by inject()

    /**
     * Read from the user manager on each access.
     */
    private val userDemandHeatMapConfig: UserDemandHeatMapConfig
        get() = userManager.userDemandHeatMapConfig

    companion object {

        /**
         * Builds the dialog with its initial state in arguments, which onViewCreated reads back.
         */
        fun newInstance(
            isAllService: Boolean,
            currentTime: Int,
            heatMapEstimateTimeList: ArrayList<Int>,
        ) =
            DemandHeatMapSettingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_ALL_SERVICE_KEY, isAllService)
                    putInt(CURRENT_TIME_KEY, currentTime)
                    putIntegerArrayList(ESTIMATE_TIME_KEY, heatMapEstimateTimeList)
                }
            }
    }
}
