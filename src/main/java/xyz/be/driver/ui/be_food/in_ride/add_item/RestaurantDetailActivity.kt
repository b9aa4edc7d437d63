/*
 * Shows a restaurant's menu during an in-ride food order. onCreate sets up the list adapter and
 * subscribes to the view model's restaurant detail LiveData. It then asks the view model to fetch
 * details for the started customer's restaurant at the last known location. Each update fills the
 * name label and hands the non-empty categories to the adapter. Tapping a food item opens an item
 * detail screen for a result, and an OK result closes this screen as well.
 */
package xyz.be.driver.ui.be_food.in_ride.add_item

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.location.AppLocationProvider
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.databinding.ActivityRestaurantDetailBinding
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.ReceiptItem
import xyz.be.model.food.RestaurantCategory

class RestaurantDetailActivity : AppCompatActivity() {

    internal lateinit var binding: ActivityRestaurantDetailBinding

    private val viewModel: RestaurantDetailViewModel by viewModel()

    private val locationProvider: AppLocationProvider by inject()

    private val tripEngagementManager: TripEngagementManager by inject()


    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, RestaurantDetailActivity::class.java)
        }
    }

    /**
     * The request code is not checked, so any child screen that returns RESULT_OK closes this
     * screen, including the item detail screen opened with 1000.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            finish()
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        binding = ActivityRestaurantDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerItem.adapter = RestaurantAdapter(object :
            OnItemSelected {
            override fun onReceiptItemSelected(item: ReceiptItem, index: Int) {

            }

            // Opens the item detail screen with null as the first argument, plus the tapped item
            // and its list index. The outcome comes back through onActivityResult.
            override fun onFoodItemSelected(item: FoodItemDetail, index: Int) {
                startActivityForResult(
                    ItemDetailActivity.newIntent(
                        this@RestaurantDetailActivity,
                        null,
                        item,
                        index
                    ),
                    1000
                )
            }
        })

        binding.btnClose.setSafeOnClickListener {
            onBackPressed()
        }

        // The observer is registered before the fetch below starts, so the posted value reaches
        // this screen. The cast relies on the adapter set on the list above.
        viewModel.getRestaurantDetail().observe(this, {
            val adapter = binding.recyclerItem.adapter as RestaurantAdapter

            binding.tvRestaurantName.text = it.restaurantInfo?.name
            adapter.setData(parseItemCategory(it.categories))
        })

        // Nothing is fetched when there is no restaurant data for the started customer or no last
        // known location, so the list stays empty.
        val restaurantData = getStartedCustomerData(tripEngagementManager)?.restaurantData

        // restaurantId, latitude and longitude are passed straight through to the view model's
        // fetch.
        if (restaurantData != null) {
            val location = locationProvider.lastLocation

            if (location != null) {
                viewModel.fetchRestaurantDetail(
                    restaurantData.restaurantId,
                    location.latitude,
                    location.longitude
                )
            }
        }

    }


    /**
     * Only categories that hold items are listed.
     */
    private fun parseItemCategory(categories: List<RestaurantCategory>): List<RestaurantCategory> =
        categories.filter { it.items.isNotEmpty() }

    /***
     *
     * Handle navigation back click
     *
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Only a back key-down is consumed here. It finishes with the left slide animation, and
        // every other key goes to the default handling.
        if (event?.action == KeyEvent.ACTION_DOWN
            && keyCode == KeyEvent.KEYCODE_BACK
        ) {
            finish()
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
