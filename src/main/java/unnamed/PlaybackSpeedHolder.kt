package unnamed

import com.google.android.exoplayer2.PlaybackParameters

/** The player's playback state as its listeners read it: the current playback parameters. */
class PlaybackSpeedHolder(val playbackParameters: PlaybackParameters)
