// Stand-in for ExoPlayer's ListenerSet (a media player engine): the event interfaces its listeners are called with.
package com.google.android.exoplayer2.util

class ListenerSet<T> {
    interface Event<T> {
        fun invoke(listener: T)
    }

    interface IterationFinishedEvent<T> {
        fun invoke(listener: T, flags: FlagSet)
    }
}
