/*
 * Wraps one route's overview_polyline, the last step on the way from a route to its points string.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class DirectionRoutesEntity(@SerializedName("overview_polyline") val overviewPolyline: DirectionOverviewPolylineEntity?)
