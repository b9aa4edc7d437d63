// Stand-in for ExoPlayer's PlaybackParameters (a media player engine): playback speed and pitch.
package com.google.android.exoplayer2

class PlaybackParameters(val speed: Float, val pitch: Float = 1f)
