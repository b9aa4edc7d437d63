/*
 * Groups a list of check items under a single checking id string.
 */
package xyz.be.model

data class AppCheckResult(val checkingId: String, val listItems: List<AppCheckItem>) {
}
