/*
 * Drop-off stop holder filled by mapToDropOffInformation, one for each stop in the customer
 * model's list.
 */
package xyz.be.common.flutter.model

class CustomerInfoDropOffInformation {
   var codAmount:Double? =0.0
   var dropOffAddress:String?=null
   var dropOffLatitude:Double=0.0
   var dropOffLongitude:Double=0.0
   var dropOffName:String?=null
   var isCod=false
  var  isDescription=false
}
