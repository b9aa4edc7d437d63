/*
 * Pairs a list of strings with return addresses, which default to empty.
 */
package xyz.be.common.flutter.model

class DeliveryFail(
    val list: List<String>,
    val addresses: List<ReturnAddress> = listOf()
)
