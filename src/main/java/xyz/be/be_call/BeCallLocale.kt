/*
 * Declares the texts the call feature shows: incoming-call titles, answer, decline and cancel
 * labels, and the microphone and lock-screen permission prompts. Each language supplies one
 * object.
 */
package xyz.be.be_call

internal abstract class BeCallLocale {
    abstract val callFromDriver: String
    abstract val callFromCustomer: String
    abstract val decline: String
    abstract val answer: String
    abstract val cancel: String
    abstract val later: String
    abstract val inCallWithUser: String
    abstract val customerSupport: String
    abstract val permissionRequiredTitle: String
    abstract val permissionRequiredMessage: String
    abstract val openSettings: String
    abstract val requestLockScreenPermissionTitle: String
    abstract val requestLockScreenPermissionContent: String
}
