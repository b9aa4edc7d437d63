/*
 * Holds the points string of a route's overview polyline, which is null when that key is missing.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class DirectionOverviewPolylineEntity(@SerializedName("points") val points: String?)
