/*
 * Holds the span object and flags that spanWith applies to text.
 */
package xyz.be.common.extension

class SpannableBuilder {
    var flags = 0
    lateinit var what: Any
}
