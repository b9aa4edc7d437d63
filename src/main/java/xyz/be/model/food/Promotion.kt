/*
 * Parcelable promotion with two ids, a mutable title, an integer discount value and a type string.
 */
package xyz.be.model.food

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Promotion(
    val id: Int,
    val distributionId: Int,
    var title: String,
    val discountValue: Int,
    val type: String
) : Parcelable
