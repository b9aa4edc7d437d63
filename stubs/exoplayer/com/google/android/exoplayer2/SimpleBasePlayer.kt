// Stand-in for ExoPlayer's SimpleBasePlayer (a media player engine): a player holding its state.
package com.google.android.exoplayer2

abstract class SimpleBasePlayer : Player {
    class State(
        val repeatMode: Int = 0,
        val shuffleModeEnabled: Boolean = false,
        val seekBackIncrementMs: Long = 0L
    )
}
