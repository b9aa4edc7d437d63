/*
 * Holds a screen's orders, split into incomplete and complete lists, with distance and income
 * totals as display strings.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import xyz.be.model.Delivery4hInformation

data class Delivery2h4hListOrderUiState(
    val incompleteOrders: List<Delivery4hInformation>,
    val completeOrders: List<Delivery4hInformation>,
    val totalDistance: String,
    val totalIncome: String
)
