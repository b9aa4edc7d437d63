/*
 * Mutable order-modification state: original, latest and deleted dish lists, a check string, a
 * model and a drop-off flag.
 */
package xyz.be.model.food

class FoodConfiguration {
    var foodModifiedModel: FoodModifiedModel? = null
    var isArrivedDropOff = false
    var originalItemsList: List<Dish> = emptyList()
    var lastItemsList: List<Dish> = emptyList()
    var deletedItemsList: List<Dish> = emptyList()
    var checkModifyOrder: String = ""
    /**
     * Resets every field except originalItemsList, which keeps its value.
     */
    fun clearData() {
        lastItemsList = emptyList()
        deletedItemsList = emptyList()
        checkModifyOrder = ""
        foodModifiedModel = null
        isArrivedDropOff = false
    }
}
