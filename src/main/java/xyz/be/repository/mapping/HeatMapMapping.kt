/*
 * Converts remote heat-map payloads (region polygons, H3 layers, single boundaries and legend
 * bars) into domain HeatMap, PositionHeatMap and LegendBarHeatMap values. The point mappers turn
 * raw coordinates into a PositionHeatMap or null, and the polygon mappers build on them, dropping
 * invalid points instead of failing. Color strings go through Color.parseColor inside runCatching,
 * so an unparseable color becomes null rather than an exception.
 */
package xyz.be.repository.mapping

import android.graphics.Color
import xyz.be.model.HeatMap
import xyz.be.model.LegendBarHeatMap
import xyz.be.model.PositionHeatMap
import xyz.be.model.SurgeRange
import xyz.be.remote.model.entity.HeatMapEntity
import xyz.be.remote.model.entity.PositionRegion
import xyz.be.remote.model.entity.RegionEntity
import xyz.be.remote.model.entity.dp.HeatMapH3Entity
import xyz.be.remote.model.entity.dp.ItemHeatMapEntity
import xyz.be.remote.model.entity.dp.LatLngEntity
import xyz.be.remote.model.entity.dp.LegendBarEntity
import xyz.be.remote.model.entity.dp.SurgeRangeEntity

// Coordinates that are not positive are treated as missing.
fun PositionRegion.mapToDomain():PositionHeatMap?{
    this.let { posRegion ->
        val lat = posRegion.lat?.takeIf { it > 0 } ?:return null
        val lng = posRegion.lng?.takeIf { it > 0 } ?: return null
        return PositionHeatMap(
            lat,lng
        )
    }

}

fun RegionEntity.mapToDomain(): HeatMap?{
    this.run {
        // A null region gives a null HeatMap, which the HeatMapEntity mapper then drops. Each
        // non-null inner list becomes one ring, and that ring is kept even if all its points were
        // invalid and it ends up empty.
        val regionGet = region?: return null
        //map region
        val heatMapRegion = mutableListOf<List<PositionHeatMap>>()
        regionGet.forEach {pos->
            val itemPos = pos?: return@forEach
            val listPos = itemPos.mapNotNull { posRegion->
                posRegion?.mapToDomain()
            }
            heatMapRegion.add(listPos)
        }
        // The title is the fare factor's string form, or null when no factor is sent.
        val message = driverFareFactor?.toString()
        return HeatMap(
            heatMapRegion,
            fillColor = colorStr?.runCatching { Color.parseColor(this) }?.getOrNull(),
            strokeColor = strokeColorStr?.runCatching { Color.parseColor(this) }?.getOrNull(),
            title = message
        )
    }
}

fun HeatMapEntity.mapToDomain(): List<HeatMap>{
    return this.regions?.mapNotNull {
        it?.mapToDomain()
    } ?: emptyList()

}

/**
 * A null layers list gives null, not an empty list. Each remaining layer becomes one HeatMap with
 * a single ring, no stroke color and its surge value as the title.
 */
fun HeatMapH3Entity.mapToDomain():List<HeatMap>? {
    return this.layers?.filterNotNull()?.map {layer->
        HeatMap(
            listOf(layer.boundary?.mapNotNull { it?.mapToDomain() } ?: emptyList()),
            fillColor = layer.color?.runCatching { Color.parseColor(this) }?.getOrNull(),
            strokeColor = null,
            title = layer.surgeValue
        )
    }
}

fun ItemHeatMapEntity.mapToDomain(): List<PositionHeatMap>? {
    this.run {
        // A null boundary returns null, and null or invalid points are dropped.
        return boundary?.mapNotNull { latLng->
            latLng?.mapToDomain()
        }
    }
}

// Coordinates that are not positive are treated as missing.
fun LatLngEntity.mapToDomain():PositionHeatMap? {
    this.let {
        val lat = it.latitude?.takeIf { latVl->
            latVl >0
        } ?:return null
        val lng = it.longitude?.takeIf { lngVl->
            lngVl >0
        } ?:return null

        return PositionHeatMap(
            lat, lng
        )
    }
}

fun SurgeRangeEntity.mapToDomain():SurgeRange {
    return  this.run {
        SurgeRange(lower, upper, color, opacity)
    }
}

fun LegendBarEntity.mapToDomain(): LegendBarHeatMap? {
    // A null surgeRange gives null. Otherwise null entries are skipped, so an all-null list still
    // yields a legend with an empty range list.
    return surgeRange?.mapNotNull { it?.mapToDomain() }?.let {
        LegendBarHeatMap(
            surgeRange = it
        )
    }
}
