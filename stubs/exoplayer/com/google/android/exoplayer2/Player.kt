// Stand-in for ExoPlayer's Player (a media player engine; only the listener callbacks the app's glue classes call).
package com.google.android.exoplayer2

import com.google.android.exoplayer2.util.FlagSet

interface Player {
    class Events(val flags: FlagSet) {
        fun contains(event: Int): Boolean = flags.contains(event)
    }

    interface Listener {
        fun onEvents(player: Player, events: Events) {}
        fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
        fun onRepeatModeChanged(repeatMode: Int) {}
        fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
        fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    }
}
