// Stand-in for Glide's DrawableTransitionOptions (the loaded image is shown at once).
package com.bumptech.glide.load.resource.drawable

class DrawableTransitionOptions {
    companion object {
        @JvmStatic
        fun withCrossFade(): DrawableTransitionOptions = DrawableTransitionOptions()
    }
}
