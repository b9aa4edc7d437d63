/*
 * Chooses how focus is handled: never requested, requested automatically, or driven through a
 * caller-owned FocusRequester.
 */
package xyz.be.new_core_ui.common

import androidx.compose.ui.focus.FocusRequester

sealed class RequestFocusStrategy {
    object DisableRequestFocus: RequestFocusStrategy()
    object AutoRequestFocus: RequestFocusStrategy()
    class ManualRequestFocus(val focusRequester: FocusRequester): RequestFocusStrategy()
}
