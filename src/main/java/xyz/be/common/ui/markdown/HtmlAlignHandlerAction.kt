/*
 * Registers a handler with Markwon's HtmlPlugin that turns align tags into paragraph alignment
 * spans. Only which attribute is present counts, not its value.
 */
package xyz.be.common.ui.markdown

import android.text.Layout
import android.text.style.AlignmentSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.RenderProps
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.html.HtmlTag
import io.noties.markwon.html.tag.SimpleTagHandler
import java.util.Collections

object HtmlAlignHandlerAction : MarkwonPlugin.Action<HtmlPlugin> {

    override fun apply(plugin: HtmlPlugin) {
        plugin.addHandler(object : SimpleTagHandler() {

            override fun getSpans(configuration: MarkwonConfiguration, renderProps: RenderProps, tag: HtmlTag): Any {
                // Checked in order: an align tag with center is centered, one with end goes to the
                // opposite side, anything else stays normal; with both attributes, center wins.
                val alignment = when {
                    tag.attributes().containsKey("center") -> Layout.Alignment.ALIGN_CENTER
                    tag.attributes().containsKey("end") -> Layout.Alignment.ALIGN_OPPOSITE
                    else -> Layout.Alignment.ALIGN_NORMAL
                }
                return AlignmentSpan.Standard(alignment)
            }

            override fun supportedTags(): MutableCollection<String> {
                // This handler is used only for the align tag.
                return Collections.singleton("align")
            }
        })
    }
}
