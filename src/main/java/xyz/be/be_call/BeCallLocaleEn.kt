/*
 * English texts. Each property is a getter returning a constant string, so the object stores no
 * state, and BeCallLocaleVi supplies the same keys in Vietnamese.
 */
package xyz.be.be_call

internal object BeCallLocaleEn : BeCallLocale() {
    /**
     * Separate titles exist for driver and customer callers, so the screen can pick one by the
     * caller's role.
     */
    override val callFromDriver: String
        get() = "Driver is calling"

    override val callFromCustomer: String
        get() = "Customer is calling"

    override val decline: String
        get() = "Decline"

    override val answer: String
        get() = "Answer"

    override val cancel: String
        get() = "Cancel"

    override val later: String
        get() = "Later"

    override val customerSupport: String
        get() = "customer support"

    override val inCallWithUser: String
        get() = "You are in a call with"

    override val permissionRequiredTitle: String
        get() = "Zova would like to access your Microphone"

    override val permissionRequiredMessage: String
        get() = "To make free call in app, please allow zova to access microphone on your device."

    override val openSettings: String
        get() = "Open settings"

    /**
     * The lock-screen title and content form a pair like the microphone title and message above:
     * one heading and one body each.
     */
    override val requestLockScreenPermissionTitle: String
        get() = "Zova would like to be shown on your Lock Screen"
    override val requestLockScreenPermissionContent: String
        get() = "To promptly receive notification of call in app, please allow zova to appear on the lock screen on your device!"
}
