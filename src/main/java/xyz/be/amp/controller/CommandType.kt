/*
 * Lists two command kinds, each paired with a fixed string value.
 */
package xyz.be.amp.controller

enum class CommandType(val value: String) {
    SET_TEXT("SET_TEXT"),
    SET_RBG("SET_RGB")
}
