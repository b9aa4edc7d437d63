/*
 * Plain data holder for one tagged action with key, deep link and icon.
 */
package xyz.be.model.dynamic_service

data class DisplayAction constructor(

    val tag: String,
    val key: String,
    val deepLink: String,
    val icon: String
)
