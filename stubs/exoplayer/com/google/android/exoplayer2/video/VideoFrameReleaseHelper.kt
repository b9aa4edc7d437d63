// Stand-in for ExoPlayer's VideoFrameReleaseHelper (a media player engine): the display's vsync timing.
package com.google.android.exoplayer2.video

import android.view.Display
import com.google.android.exoplayer2.C

class VideoFrameReleaseHelper {
    var vsyncDurationNs: Long = C.TIME_UNSET
    var vsyncOffsetNs: Long = C.TIME_UNSET

    class DisplayHelper {
        interface Listener {
            fun onDefaultDisplayChanged(display: Display?)
        }
    }
}
