/*
 * Immutable EWT settings; the refresh interval stays private and is read only through
 * intervalRefreshTime.
 */
package xyz.be.core.user

class UserEWTConfig(
    val isEnable: Boolean = false,
    private val intervalRefresh: Long = 0L
) {
    fun intervalRefreshTime(): Long = intervalRefresh
}
