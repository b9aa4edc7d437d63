/*
 * Holds promo text and its formatted price for display.
 */
package xyz.be.driver.ui.dispatch.food

class PromoUiModel(val preset: String, val price: String)
