/*
 * Wraps a list of Reason values; as a plain class, it compares by identity.
 */
package xyz.be.common.flutter.model

import xyz.be.model.Reason

class FoodDeliveryFail(val list: List<Reason>)
