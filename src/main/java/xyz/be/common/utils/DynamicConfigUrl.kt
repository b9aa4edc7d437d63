/*
 * Gateway base URLs, each ending in a slash, and a fixed PASS_CODE.
 */
package xyz.be.common.utils

object DynamicConfigUrl {
    const val PASS_CODE = "3131"
    const val STAG = "https://gw.service.example/"
    const val QA = "https://gw-qa.service.example/"
}
