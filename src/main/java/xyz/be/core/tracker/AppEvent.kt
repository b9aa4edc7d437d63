/*
 * Sealed event type whose ScreenView case carries a ScreenName, so when expressions over AppEvent
 * can be exhaustive.
 */
package xyz.be.core.tracker

sealed class AppEvent {
    class ScreenView(val screenName: ScreenName) : AppEvent()
}
