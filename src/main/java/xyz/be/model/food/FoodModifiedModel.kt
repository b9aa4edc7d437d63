/*
 * Plain, non-parcelable result holding a status flag, message, dishes, fee and discount totals,
 * plus optional promotions.
 */
package xyz.be.model.food

class FoodModifiedModel(
    val flag: Int,
    val message: String,
    val dishes: List<Dish>,
    val subTotal: Double,
    val foodTotal: Double,
    val driverPays: Double,
    val ecommerceFee: Double,
    val merchantDiscount: Double,
    var deliveryPromo: Promotion? = null,
    var foodPromo: Promotion? = null
)
