/*
 * Holds a restaurant's id, name, image, addresses, two contact numbers and whether it is closed.
 */
package xyz.be.model.food

data class RestaurantInfo(
        val restaurantId: Int,
        val name: String,
        val image: String,
        val address: String,
        val displayAddress: String,
        val callingNumber: String,
        val phoneNo: String,
        val isClosed: Boolean
)
