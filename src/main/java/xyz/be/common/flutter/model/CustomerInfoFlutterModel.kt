/*
 * Flat, mutable copy of a customer's ride or delivery request, built by
 * mapToCustomerInfoFlutterModel from the app's CustomerInformation; the nested pick-up, drop-off,
 * fare and round-trip parts are separate holder classes, and unset numbers default to zero.
 */
package xyz.be.common.flutter.model

class CustomerInfoFlutterModel {

    var displayDistance: String? = null
    var dropOffInformation: List<CustomerInfoDropOffInformation>? =null
    var engagementId: Int = 0
    var engagementStatus: Int = 0
    var fareInformation: CustomerInfoFareInformation? = null
    var fareFactor:Double=0.0
    var flag: Int = 0
    var isBeFar: Boolean = false
    var isBeNow: Boolean = false
    var isDelivery: Boolean = false
    var isDeliveryVerified: Boolean = false
    var jugnooBalance: Double = 0.0
    var notes: String? = null
    var orderId: Int = 0
    var paymentMethod: Int = 0
    var pickUpInformation: CustomerInfoPickUpInformation? = null
    var rating: String? = null
    var referenceId: Int = 0
    var rentalDuration: Long = 0
    var rideType: Int = 0
    var serviceTypeName: String? = null
    var serviceTypeRequest: Int = 0
    var vehicleImage: String? = null
    var vehicleName: String? = null
    var timeToLive: Long = 0
    var userData: CustomerInfoUserData? = null
    var userId: Int = 0
    var roundBeFar: CustomerInfoRoundBeFar? = null

  /**
   * Computed on each read, not stored: true only when rentalDuration is exactly 1, so 1 gives true
   * while 0 or 2 give false.
   */
  val isBeCityTour:Boolean
  get() {
      return rentalDuration==1L
  }

}
