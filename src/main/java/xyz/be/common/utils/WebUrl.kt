/*
 * Holds a single web address constant for the hub page.
 */
package xyz.be.common.utils

object WebUrl {
    const val HUB = "https://www.company.example/tin-tuc/hub"
}
