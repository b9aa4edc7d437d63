/*
 * Turns a pop-up response into a display message with highlights.
 */
package xyz.be.repository.mapping

import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.remote.model.entity.PopUpEntity

/**
 * The message falls back to content and then to an empty string. Null highlight entries are
 * dropped.
 */
fun PopUpEntity.mapToModel(): DisplayMessageWithHighlight {
    return DisplayMessageWithHighlight(
        this.flag ?: 0,
        this.message ?: this.content ?: "",
        "",
        this.title ?: "",
        this.highlight?.mapNotNull { it?.mapToModel() } ?: emptyList()
    )
}
