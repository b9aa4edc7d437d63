/*
 * Fills the restaurant detail screen once its data arrives: hides the loading view, sets the name,
 * loads the image with Glide and passes the categories to the item list.
 */
package unnamed

import com.bumptech.glide.Glide
import xyz.be.common.extension.beGone
import xyz.be.driver.ui.be_food.in_ride.add_item.RestaurantAdapter
import xyz.be.driver.ui.be_food.in_ride.add_item.RestaurantDetailActivity
import xyz.be.model.food.RestaurantDetail

class RestaurantDetailBinder(
    private val activity: RestaurantDetailActivity
) : (RestaurantDetail) -> Unit {
    override fun invoke(data: RestaurantDetail) {
        with(activity.binding) {
            val adapter = recyclerItem.adapter as? RestaurantAdapter
            viewLoading.beGone()
            // Missing restaurant info or name gives empty text rather than null.
            tvRestaurantName.text = data.restaurantInfo?.name.orEmpty()
            Glide.with(activity).load(data.restaurantInfo?.image.orEmpty())
                .into(imgDetail)
            adapter?.setData(data.categories)
        }
    }
}
