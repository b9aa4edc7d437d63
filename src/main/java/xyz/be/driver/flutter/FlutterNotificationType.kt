/*
 * Notification kinds, each paired with its identifying string tag.
 */
package xyz.be.driver.flutter

enum class FlutterNotificationType(val type: String) {
    REFERRAL("referral"), PUSH_NOTIFICATION("push_notification"), TAKE_PHOTO_RESULT("take_photo_result")
}
