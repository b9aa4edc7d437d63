/*
 * Callback for taps on food items or receipt items, each reporting the tapped row's index.
 */
package xyz.be.driver.ui.be_food.in_ride.add_item

import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.ReceiptItem

interface OnItemSelected {
    fun onFoodItemSelected(item: FoodItemDetail, index: Int)
    fun onReceiptItemSelected(item: ReceiptItem, index: Int)
}
