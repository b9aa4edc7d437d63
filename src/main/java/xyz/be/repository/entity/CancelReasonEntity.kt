/*
 * Cancel-reason data whose defaults allow construction with no arguments.
 */
package xyz.be.repository.entity

data class CancelReasonEntity(
    val isRequirePhoto : Boolean = false,
    val isRetryDispatch : Boolean = false,
    val message : String = "",
    val reason : String = ""
)
