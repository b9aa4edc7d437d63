/*
 * Parcelable holder of review figures; each field is an optional string, null by default.
 */
package xyz.be.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DriverGoodReview(
  val total: String? = null,
  val percentage: String? = null,
  val cityName: String? = null
) : Parcelable
