/*
 * Declares delivery-related persisted settings as mutable properties: counters, flags and
 * engagement ids, some held as String and one as Int. Implementations choose how each is stored.
 */
package xyz.be.share

interface DeliverySharedPref {

    var showTutorialTakePhotoCount: Int

    var showTutorialDeliveryCount: Int

    var hideTooltipInProfile: Boolean

    var viewCustomerInformation: Boolean

    var beMarketInformationPopUpCount: Int

    var notifyCollectCashCount: Int

    var maxAllowCodBeMarket: String

    var engagementIdCompletedKyc: String

    var engagementIdTutorialDelivery: String

    var engagementIdTutorialPhoto: String

    var engagementIdShowedRedDot: String

    var engagementIdHasDrawRoute: Int

    var redDotShowTimeCount: Int
}
