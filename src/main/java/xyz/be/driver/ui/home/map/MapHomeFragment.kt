/*
 * Runs the map home tab. onViewCreated wires the buttons, starts the map and registers observers;
 * onResume refreshes the balance and heat map each time the tab returns. The power view model's
 * online LiveData drives the location dot, the status views and a balance refresh. The heat map
 * result is joined with map readiness before polygons and the legend are drawn. locationTimer is
 * shared with the drag callback, which can cancel it.
 */
package xyz.be.driver.ui.home.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.IntervalTimer
import xyz.be.common.utils.createSafeObserver
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.user.AppUserManager
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentHome2Binding
import xyz.be.driver.ui.map.handler.BeMapHandler
import xyz.be.driver.ui.map.handler.combineWithMapReady
import xyz.be.driver.ui.map.polygon.PolygonRequest
import xyz.be.driver.ui.power.PowerDialogFragment
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.map.utils.toLatLng

/**
 * The home tab with the map (HomeType.HOME_MAP): the driver's online state with the power button
 * that opens the go-online dialog, the wallet balance and the surge heat map of the chosen
 * vehicle type.
 */
class MapHomeFragment : Fragment() {

    companion object {
        fun newInstance(): MapHomeFragment {
            return MapHomeFragment()
        }
    }

    // Keeps the camera on the driver every few seconds after a locate tap; a map drag cancels it
    // (MapHomeDragCallback).
    internal var locationTimer: IntervalTimer? = null

    internal lateinit var uiBinding: FragmentHome2Binding

    private val mapHomeViewModel: MapHomeViewModel by lazy(MapHomeViewModelProvider(this, null, null))
    private val powerViewModel: PowerViewModel by lazy(PowerViewModelProvider(this, null, null))
    private val userManager: AppUserManager by lazy(AppUserManagerInjector(this, null, null))
    private val locationProvider: AppLocationProvider by inject()

    /**
     * Created on first use, after the fragment is attached, because it needs requireContext. The
     * polygon handler is switched on at creation so the heat map calls below can draw.
     */
    private val mapHandler: BeMapHandler by lazy {
        BeMapHandler.create(requireContext(), childFragmentManager, lifecycle, locationProvider).apply {
            enablePolygonHandler = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        uiBinding = FragmentHome2Binding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(uiBinding) {
            btnPower.setSafeOnClickListener {
                PowerDialogFragment.getInstanceAndShow(childFragmentManager)
            }
            btnLocate.setSafeOnClickListener {
                onLocateClicked()
            }
            // Clears the current heat map state first, then asks for it again.
            vwLegendBar.setListener {
                mapHomeViewModel.resetHeatMap()
                mapHomeViewModel.getManualHeatMap()
            }
            // The map view is set up before the observers below, which wait for map readiness
            // through combineWithMapReady.
            mapHandler.initMapView(mapContainer)
            mapContainer.setOnBeDragListener(MapHomeDragCallback(this@MapHomeFragment))
        }
        // Sets the status views from the stored toggles at once, before the online LiveData first
        // emits.
        updateOnlineStatus()

        // The my-location layer is on only when the value is exactly true; null counts as offline.
        mapHandler.combineWithMapReady(powerViewModel.getOnline()).observe(viewLifecycleOwner, createSafeObserver { isOnline ->
            mapHandler.enableMyLocation(isOnline == true)
        })
        // Each change re-reads the stored toggles rather than the emitted value, and refetches the
        // balance as well.
        powerViewModel.getOnline().observe(viewLifecycleOwner, createSafeObserver {
            updateOnlineStatus()
            mapHomeViewModel.fetchBalance()
        })
        // With no deposit balance the balance_disable text is shown.
        mapHomeViewModel.showBalance.observe(viewLifecycleOwner, createSafeObserver { balance ->
            uiBinding.tvBalance.text = balance?.data?.depositBalance?.toString() ?: getString(R.string.balance_disable)
        })
        // Joined with map readiness so that polygons are never added before the map can take them.
        mapHandler.combineWithMapReady(mapHomeViewModel.manualSurgeResult).observe(viewLifecycleOwner, createSafeObserver { result ->
            // A failed fetch posts no polygons; the layer and its legend are then cleared.
            val polygons = result?.first?.filterNotNull()
            if (polygons.isNullOrEmpty()) {
                mapHandler.removePolygonHeatMap()
            } else {
                // Here result cannot be null, because a non-empty polygon list implies a non-null
                // result.
                mapHandler.addPolygonHeatMap(polygons to result.second)
            }
            // The legend is bound even after clearing, then with a null range.
            uiBinding.vwLegendBar.bind(result?.second?.surgeRange, mapHomeViewModel.selectedVehicleOfHeatMap)
        })
    }

    /**
     * Refetches on every resume, in addition to the online observer's balance fetch.
     */
    override fun onResume() {
        super.onResume()
        mapHomeViewModel.fetchBalance()
        mapHomeViewModel.getManualHeatMap()
    }

    private fun updateOnlineStatus() {
        val isOnline = userManager.getUserToggles().isDriverOnline
        // Exactly one of the two views is visible at a time.
        uiBinding.viewOnline.beVisibleIf(isOnline)
        uiBinding.tvOnlineStatus.beVisibleIf(!isOnline)
    }

    private fun onLocateClicked() {
        mapHandler.focusCurrentLocation()
        // The previous timer is cancelled so repeated taps never stack timers.
        locationTimer?.cancel()
        // Focuses at once, then every 5000 ms through the timer. The timer is tied to the view's
        // lifecycle, so it goes with the view.
        locationTimer = IntervalTimer(5_000L, viewLifecycleOwner.lifecycle) {
            mapHandler.focusCurrentLocation()
        }.apply { start() }
    }
}
