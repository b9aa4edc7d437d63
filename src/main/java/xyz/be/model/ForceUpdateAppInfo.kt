/*
 * Carries update-prompt flags and texts; defaults mean no update, unforced, empty strings.
 */
package xyz.be.model

data class ForceUpdateAppInfo(
    val isForce: Boolean = false,
    val isUpdate: Boolean = false,
    val title: String = "",
    val message: String = "",
    val url: String = ""
)
