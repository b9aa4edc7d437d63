/*
 * Builds a Markwon renderer with Glide image loading, strikethrough, tables, HTML and the align
 * tag handler, and renders markdown into a TextView with it.
 */
package xyz.be.common.ui.markdown

import android.content.Context
import android.widget.TextView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.recycler.table.TableEntryPlugin

fun Context.createMarkdown(): Markwon {
    return Markwon.builder(this)
        .usePlugin(CorePlugin.create())
        .usePlugin(GlideImagesPlugin.create(this)) // 支持图片
        .usePlugin(StrikethroughPlugin.create()) // 支持删除线
        .usePlugin(TableEntryPlugin.create(this)) // 支持表格
        .usePlugin(HtmlPlugin.create())
        .usePlugin(object : AbstractMarkwonPlugin() {
            // require looks up the HtmlPlugin added above and runs HtmlAlignHandlerAction on it,
            // so both plugins must be in the same builder.
            override fun configure(registry: MarkwonPlugin.Registry) {
                registry.require(HtmlPlugin::class.java, HtmlAlignHandlerAction)
            }
        })
        .build()
}

fun TextView.setMarkdownText(content: String) {
    // A new Markwon is built on every call; toMarkdown parses and renders the text into spans, and
    // setParsedMarkdown puts the result into this TextView.
    val markwon = context.createMarkdown()
    markwon.setParsedMarkdown(this, markwon.toMarkdown(content))
}
