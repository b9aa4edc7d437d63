/*
 * Immutable pool-ride fare snapshot; all six fields nullable without defaults.
 */
package xyz.be.model.contract

data class PoolFare(
			val distance: Double?,
			val fare: Int?,
			val final_fare: Int?,
			val pool_fare_customer_discount: Int?,
			val preferred_payment_mode: Int?,
			val ride_time: Double?)
