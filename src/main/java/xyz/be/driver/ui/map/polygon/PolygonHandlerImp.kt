/*
 * Draws surge areas as polygons on a GoogleMap, keeping one BeSurge per surge type keyed by
 * SurgeType.value. drawSurge returns early when the requests equal those already stored. Otherwise
 * it clears that type's shapes, stores the new or appended requests, and launches a
 * main-dispatcher job that adds one polygon per request. A newer call for the same type cancels
 * the earlier job. clear removes shapes for one type or for all types, and both clear and the
 * ON_STOP observer cancel the two drawing jobs.
 */
package xyz.be.driver.ui.map.polygon

import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch


import xyz.be.common.AppDispatchers
import xyz.be.driver.ui.map.utils.SurgeType

class PolygonHandlerImp(
    context: Context,
    private val map: GoogleMap,
    lifecycle: Lifecycle
) : PolygonHandler, LifecycleObserver {


    /**
     * This value divides the polygon zIndex: non-manual surges get 100 / 2 = 50, and manual surges
     * get 100 / 2.2 ≈ 45.5.
     */
    private val scale = 2f
    internal val surges = hashMapOf<Int, BeSurge>()
    private var manualJob: Job? = null
    private var dynamicJob: Job? = null

    /**
     * Registration happens at construction; setting the camera-idle listener replaces any listener
     * set on this map before.
     */
    init {
        lifecycle.addObserver(this)
        // Hides the markers of manual surges once the camera stops moving.
        map.setOnCameraIdleListener {
            surges.forEach { (key, surge) ->
                if (key == SurgeType.MANUAL.value) surge.toggleMarker(false)
            }
        }
    }

    internal fun addPolygonWithIndex(request: PolygonRequest, index: Int) {
        // Nested point lists are flattened into one outline; with no points, nothing is drawn.
        val points = request.locations.flatten().takeIf { it.isNotEmpty() } ?: return
        val title = request.title
        // manual surges get a lower zIndex than the others
        var zIndex = scale
        if (index == SurgeType.MANUAL.value) {
            zIndex *= 1.1f
        }
        val fillColor = request.fillColor
        val strokeColor = request.strokeColor
        var polygon: Polygon? = null
        if (points.isNotEmpty()) {
            val options = PolygonOptions()
                .strokeColor(strokeColor)
                .strokeWidth(1f)
                .fillColor(fillColor)
                .clickable(true)
                .zIndex(100 / zIndex)
            points.forEach { options.add(it) }
            polygon = map.addPolygon(options)
        }
        polygon?.let {
            // The tag carries the request title. The polygon is tracked only if a BeSurge already
            // exists for index, and drawSurge stores one before it launches a job.
            it.tag = title
            surges[index]?.addPolygon(it)
        }
    }

    override fun clear(type: Int?) {
        var ok = false
        if (type != null) {
            val se = surges[type]
            if (se != null) {
                se.clear()
                ok = true
            }
        }
        // A null type, or a type with no BeSurge, clears every surge.
        if (ok == false) {
            surges.values.forEach { se -> se.clear() }
        }
        // Both jobs are cancelled in every case, so a drawing job that has not started yet adds
        // nothing after the clear.
        destroy()
    }

    /**
     * Cancelling a null or finished job has no effect.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun destroy() {
        manualJob?.cancel()
        dynamicJob?.cancel()
    }

    override fun drawSurge(
        requests: List<PolygonRequest>,
        surgeType: SurgeType,
        isReplace: Boolean
    ) {
        Log.d("alex","request drawSurge type = ${surgeType.value}, size = ${requests.size}")
        // A type with no BeSurge yet counts as not existing.
        val isExist = surges[surgeType.value]?.isExist(requests) ?: false
        Log.d("alex", "isExist $isExist")
        if (isExist) {
            return
        } else {
            // BeSurge.clear also empties the stored requests, so an append adds them back first.
            val previous = surges[surgeType.value]?.requests?.toList().orEmpty()
            surges[surgeType.value]?.clear()
            // An existing BeSurge is reused, so the instance stored for the type stays the same
            // across redraws.
            val beSurge = surges[surgeType.value] ?:BeSurge()
            // Appending puts the previous requests first, then the new ones; 2 stored plus 3 new
            // gives 5, and all 5 are redrawn because their polygons were just removed.
            if(isReplace){
                beSurge.replaceRequest(requests)
            }else{
                beSurge.addRequest(previous)
                beSurge.addRequest(requests)
            }
            surges[surgeType.value] = beSurge
        }
        when (surgeType) {
            SurgeType.MANUAL -> {
                manualJob?.cancel()
                // The job reads the stored requests when it runs, not when it is launched, and
                // draws every one of them.
                manualJob = CoroutineScope(AppDispatchers.MAIN).launch {
                    surges[SurgeType.MANUAL.value]?.requests?.forEach { request ->
                        addPolygonWithIndex(request, SurgeType.MANUAL.value)
                    }
                }
            }
            // Dynamic surges follow the same path with their own job, so a manual redraw leaves
            // them in place.
            SurgeType.DYNAMIC -> {
                dynamicJob?.cancel()
                dynamicJob = CoroutineScope(AppDispatchers.MAIN).launch {
                    surges[SurgeType.DYNAMIC.value]?.requests?.forEach { request ->
                        addPolygonWithIndex(request, SurgeType.DYNAMIC.value)
                    }
                }
            }
            else -> {
            }

        }
    }


}
