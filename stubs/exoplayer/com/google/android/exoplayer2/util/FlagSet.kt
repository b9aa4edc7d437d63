// Stand-in for ExoPlayer's FlagSet (a media player engine): a set of event flags.
package com.google.android.exoplayer2.util

class FlagSet(private val flags: Set<Int> = emptySet()) {
    fun contains(flag: Int): Boolean = flag in flags
}
