/*
 * The account's state: Blocked or Suspended with a reason and optional highlight, else Active.
 */
package xyz.be.core.user

import xyz.be.model.Highlight

sealed class UserStatus {
    class Blocked(val reason: String, val highlight: Highlight?): UserStatus()
    class Suspended(val reason: String, val highlight: Highlight?): UserStatus()
    class Active(): UserStatus()
}
