/*
 * Draws surge areas as map polygons, keeping one BeSurge per surge type in beSurges. drawSurge
 * skips a request list equal to the stored one; otherwise it clears that type's shapes, stores the
 * new or appended list and launches a main-thread coroutine that adds one polygon per request.
 * Manual and dynamic drawing each keep their own job, cancelled by a new draw of that type, by
 * clear and on ON_STOP. A camera-idle listener set at construction updates the manual surge's
 * marker visibility.
 */
package xyz.be.map.polygon

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PolygonOptions
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.be.map.utils.SurgeType

class PolygonHandlerImp(
  private val context: Context,
  private val map: GoogleMap,
  lifecycle: Lifecycle
) : PolygonHandler, LifecycleObserver {

  private val beSurges: HashMap<Int, BeSurge> = hashMapOf()
  private val scale: Float = 2f
  private val decimalFormat:DecimalFormat by lazy {
    DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
  }
  private var manualJob: Job? = null
  private var dynamicJob: Job? = null

  init {
    lifecycle.addObserver(this)
    // Setting this listener replaces any camera-idle listener set earlier on the same map.
    map.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
      override fun onCameraIdle() {
        beSurges.forEach {
          if (it.key == SurgeType.MANUAL.value) {
            it.value.toggleMarker(isShowManualFareFactor(it.key))
          }
        }
      }
    })
  }

  private fun addPolygonWithIndex(request: PolygonRequest, index: Int) {
    // All point lists are flattened into one, so a request with several lists yields a single
    // polygon; an empty result draws nothing.
    request.locations.flatten().takeIf { it.isNotEmpty() }?.let { points ->
      val title = request.title
      // Manual surges get a larger divisor, so their polygons sit below dynamic ones
      val zIndex = if (index == SurgeType.MANUAL.value) scale * 1.1f else scale
      val fillColor = request.fillColor
      val strokeColor = request.strokeColor
      val polygon = if (points.isNotEmpty()) {
        // Gives a z-index of 100 / 2.2 ≈ 45.45 for manual and 100 / 2 = 50 for dynamic polygons.
        map.addPolygon(
          PolygonOptions()
            .strokeColor(strokeColor)
            .strokeWidth(1f)
            .fillColor(fillColor)
            .clickable(true)
            .zIndex(100 / zIndex)
            .apply { points.forEach { add(it) } }
        )
      } else {
        null
      }
      polygon?.let {
        // The title becomes the polygon tag, and the polygon is kept in that type's BeSurge so a
        // later clear removes it.
        it.tag = title
        beSurges[index]?.addPolygon(it)
      }
    }
  }

  /**
   * Returns false, so each camera idle hides any manual surge markers.
   */
  private fun isShowManualFareFactor(type: Int): Boolean {
    return false
  }

  /**
   * A null or unknown type clears every surge; either way both drawing jobs are cancelled
   * afterwards.
   */
  override fun clear(type: Int?) {
    var surge: BeSurge? = null
    if (type != null) {
      surge = beSurges[type]
    }

    if (surge != null) {
      surge.clear()
    } else {
      beSurges.forEach {
        it.value.clear()
      }
    }
    destroy()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun destroy() {
    manualJob?.cancel()
    dynamicJob?.cancel()
  }

  override fun drawSurge(requests: List<PolygonRequest>, surgeType: SurgeType, isReplace: Boolean) {
    Log.d("alden", "request drawSurge type = ${surgeType.value}, size = ${requests.size}")
    val isExist = beSurges[surgeType.value]?.isExist(requests) ?: false
    Log.d("alden", "isExist $isExist")
    if (isExist) return

    // Old polygons and markers are removed before the list is drawn again; an append keeps the
    // old requests ahead of the new ones.
    val previous = beSurges[surgeType.value]?.requests?.toList().orEmpty()
    beSurges[surgeType.value]?.clear()

    // Reuses the just-cleared BeSurge when one exists, so its entry keeps the same object.
    val item = beSurges[surgeType.value] ?: BeSurge()
    if (isReplace) {
      item.replaceRequest(requests)
    } else {
      item.addRequest(previous)
      item.addRequest(requests)
    }
    beSurges[surgeType.value] = item

    when (surgeType) {
      SurgeType.MANUAL -> {
        manualJob?.cancel()
        // The coroutine reads the stored requests when it runs, so it draws whatever list the
        // surge holds at that moment.
        manualJob = CoroutineScope(Dispatchers.Main).launch {
          beSurges[SurgeType.MANUAL.value]?.requests?.forEach {
            addPolygonWithIndex(it, SurgeType.MANUAL.value)
          }
        }
      }
      SurgeType.DYNAMIC -> {
        dynamicJob?.cancel()
        dynamicJob = CoroutineScope(Dispatchers.Main).launch {
          beSurges[SurgeType.DYNAMIC.value]?.requests?.forEach {
            addPolygonWithIndex(it, SurgeType.DYNAMIC.value)
          }
        }
      }
    }
  }
}
