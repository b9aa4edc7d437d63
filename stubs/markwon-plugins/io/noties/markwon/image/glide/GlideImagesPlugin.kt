// Stand-in for Markwon's image-glide plugin (built on the real Glide, which is a stand-in here): markdown images are left out.
package io.noties.markwon.image.glide

import android.content.Context
import io.noties.markwon.AbstractMarkwonPlugin

class GlideImagesPlugin private constructor() : AbstractMarkwonPlugin() {
    companion object {
        @JvmStatic
        fun create(context: Context): GlideImagesPlugin = GlideImagesPlugin()
    }
}
