/*
 * Callbacks a view fires when the driver picks one of three call targets.
 */
package xyz.be.driver.ui.be_food.custom_view

interface CallOptionListener {
    fun onCallMerchant()
    fun onFreeCall()
    fun onCallCustomer()
}
