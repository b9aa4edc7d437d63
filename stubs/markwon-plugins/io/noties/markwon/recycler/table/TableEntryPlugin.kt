// Stand-in for Markwon's recycler-table plugin (built on RecyclerView internals beyond the stand-ins): tables render as Markwon's plain text.
package io.noties.markwon.recycler.table

import android.content.Context
import io.noties.markwon.AbstractMarkwonPlugin

class TableEntryPlugin private constructor() : AbstractMarkwonPlugin() {
    companion object {
        @JvmStatic
        fun create(context: Context): TableEntryPlugin = TableEntryPlugin()
    }
}
