// Stand-in for ExoPlayer's Log (a media player engine): hands on to Android's log.
package com.google.android.exoplayer2.util

object Log {
    @JvmStatic
    fun w(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}
