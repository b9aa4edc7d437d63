/*
 * Pick-up holder filled by mapToCustomerInfoPickUpInformation; coordinates default to 0.0 and text
 * fields to null.
 */
package xyz.be.common.flutter.model

class CustomerInfoPickUpInformation {
    var currentLatitude:Double=0.0
    var currentLongitude:Double=0.0
   var pickUpAddress:String?=null
   var pickUpLatitude:Double=0.0
   var pickUpLongitude:Double=0.0
   var pickUpName:String?=null
   var pickUpPhoneNo:String?=null
    var userName:String?=null
   var pickupDateTime:String?=null
}
