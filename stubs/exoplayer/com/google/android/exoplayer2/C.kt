// Stand-in for ExoPlayer's C (a media player engine): the constants the app's glue classes read.
package com.google.android.exoplayer2

object C {
    const val TIME_UNSET: Long = Long.MIN_VALUE + 1
}
