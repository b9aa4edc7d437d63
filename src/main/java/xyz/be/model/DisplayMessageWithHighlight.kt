/*
 * Holds a flag, title, message, highlighted text and its highlight list, all read-only.
 */
package xyz.be.model

class DisplayMessageWithHighlight(
    val flag: Int,
    val message: String,
    val messageHighlight: String,
    val title: String,
    val highlight: List<Highlight>
)
