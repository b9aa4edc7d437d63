/*
 * Carries a food order's receipt details as one Parcelable value, so @Parcelize can generate the
 * code that passes it in a Bundle or Intent; only dishes can be reassigned after construction.
 */
package xyz.be.driver.ui.be_food

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import xyz.be.model.FareInformation
import xyz.be.model.food.Dish
import xyz.be.model.food.RestaurantClassification
import xyz.be.model.food.RestaurantPaymentMode

@Parcelize
data class ReceiptData(
    var dishes: List<Dish>,
    val fareInformation: FareInformation?,
    val merchantPhone: String?,
    val customerPhone: String?,
    val engagementId: Int,
    val messageReminder: String?,
    val isCOD: Boolean?,
    val restaurantClassificationId: RestaurantClassification,
    val restaurantPaymentMode: RestaurantPaymentMode
) : Parcelable
