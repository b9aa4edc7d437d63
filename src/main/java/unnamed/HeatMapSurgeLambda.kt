/*
 * Receives a pair of surge polygons and legend data. Only while the fragment says the heat map
 * should show, it draws the polygons as manual surge and binds the legend bar.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import xyz.be.driver.databinding.FragmentHome2Binding
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.driver.ui.map.utils.SurgeType
import xyz.be.driver.ui.widget.LegendBarWidget
import xyz.be.model.LegendBarHeatMap

class HeatMapSurgeLambda(val fragment: HomeFragment) : Lambda<Unit>(1), Function1<Pair<*, *>?, Unit> {
    override fun invoke(p1: Pair<*, *>?) {
        val pair = p1 as? Pair<*, *>?
        val fragment = this.fragment
        // When the heat map should not show, the pair is ignored, so nothing is drawn or rebound.
        if (HomeFragment.accessGetShouldShowHeatMap(fragment)) {
            val polygonHandler = fragment.getMapHandler().polygonHandler
            // Drawing is skipped when the map handler has no polygon handler, but the legend bar
            // is still bound.
            polygonHandler?.drawSurge(pair!!.first as List<*>, SurgeType.MANUAL)
            val binding: FragmentHome2Binding = fragment.uiBinding
            var list: List<*>? = null
            val vwLegendBar: LegendBarWidget = binding.vwLegendBar
            val legendBarHeatMap = pair!!.second as LegendBarHeatMap?
            vwLegendBar.bind(
                if (legendBarHeatMap != null) legendBarHeatMap.surgeRange else list,
                fragment.getHomeViewModel().selectedVehicleOfHeatMap,
            )
        }
    }
}
