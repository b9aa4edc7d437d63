/*
 * Shows a code for the user's location: when its view is created, it asks the view model for a
 * code using the location LocationUpdateManager returns, logs the request, and routes errors to an
 * ErrorObserver. A broadcast receiver lives only as long as the view. It is registered in
 * onCreateView, unregistered in onDestroyView, and raises the error event whenever its action
 * arrives.
 */
package xyz.be.beNow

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
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.ErrorObserver
import xyz.be.beNow.databinding.BeNowCodeFragmentBinding
import xyz.be.common.ga.GaEvents
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.share.CommonSharedPref

class BeNowCodeFragment : Fragment() {
    lateinit var binding: BeNowCodeFragmentBinding
    private val viewModel by viewModel<BeNowCodeViewModel>()
    private val sharedPref by inject<CommonSharedPref>()
    private val navController by lazy {findNavController()}

    // An incoming request broadcast is reported through the view model's error event
    private val errorReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel.error.postValue(true)
        }
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view, so a returning fragment reuses the same inflated root
        // instead of inflating again.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, R.layout.be_now_code_fragment, container, false)
        }
        // Paired with the unregister in onDestroyView, so the receiver is active only while a view
        // exists.
        context?.registerReceiver(errorReceiver, IntentFilter ("xyz.be.driver.INTENT_ACTION_HAS_REQUEST"))
        return binding.root
    }
    override fun onDestroyView() {
        context?.unregisterReceiver(errorReceiver)
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is reused, so its view model is assigned only once; each view gets its own
        // lifecycle owner.
        binding.lifecycleOwner = viewLifecycleOwner
        if(binding.viewModel == null) {
            binding.viewModel = viewModel
        }
        viewModel.apply {
            // With no location, nothing is requested or logged, and the code text stays unset.
            LocationUpdateManager.getMyLocation(sharedPref)?.let {
                getBeNowCode(it)
                GaEvents.beNowEventRequest(it)
            }
            // Observing with the view lifecycle drops this observer when the view is destroyed, so
            // recreating the view does not stack duplicate observers.
            error.observe(viewLifecycleOwner, ErrorObserver(this@BeNowCodeFragment))
        }

    }

}
