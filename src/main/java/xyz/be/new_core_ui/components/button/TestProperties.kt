/*
 * Defines custom semantics keys carrying a String tag and a Boolean enabled flag for tests to
 * read.
 */
package xyz.be.new_core_ui.components.button

import androidx.compose.ui.semantics.SemanticsPropertyKey

object TestProperties {
    val testTag = SemanticsPropertyKey<String>("TestTag")
    /**
     * Renames the JVM getter to getIsEnable instead of Kotlin's default isEnable.
     */
    @get:JvmName("getIsEnable")
    val isEnable = SemanticsPropertyKey<Boolean>("IsEnable")
}
