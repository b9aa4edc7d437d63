/*
 * Declares the food-order preferences: tutorial counters, per-engagement red-dot and route
 * markers, payment confirmation and the no-image alert setting.
 */
package xyz.be.share

interface FoodSharedPref {

    var confirmPaidEngagementId: Int

    var showAlertDeliveryWithoutImage: Boolean

    var showTutorialTakePhotoCount: Int

    var showTutorialDeliveryCount: Int

    var redDotShowTimeCount: Int

    var engagementIdTutorialPhoto: String

    var engagementIdTutorialDelivery: String

    var engagementIdShowedRedDot: String

    var engagementIdHasDrawRoute: Int
}
