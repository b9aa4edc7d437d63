/*
 * Fare totals filled by mapToCustomerInfoFareInformation; every amount defaults to 0.0, and
 * tollFee is never set there.
 */
package xyz.be.common.flutter.model

class CustomerInfoFareInformation {
    var fareDiscount = 0.0
    var fareFinal = 0.0
    var fareOriginal = 0.0
    var maximumTollFee = 0.0
    var toPay = 0.0
    var tollFee = 0.0
    var totalCodAmount = 0.0
    var totalCodSuccess = 0.0
}
