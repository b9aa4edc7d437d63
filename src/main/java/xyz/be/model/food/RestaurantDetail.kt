/*
 * Pairs a restaurant's info, which may be null, with its categories of food items.
 */
package xyz.be.model.food

data class RestaurantDetail(
        val restaurantInfo: RestaurantInfo?,
        val categories: List<RestaurantCategory>
)
