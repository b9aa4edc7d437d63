/*
 * Plays raw audio resources through one MediaPlayer: either a single clip, optionally looping, or
 * a list of clips played back to back. A single clip, or a list starting at index 0, first stops
 * any current player and switches the audio manager into communication mode. The list path then
 * calls itself again from each track's completion callback. The mediaPlayer field is the only
 * state these methods share, so stopAudio can release whatever is playing.
 */
package xyz.be.driver.helper

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

class AudioHelper(private val context: Context) {

    private var mediaPlayer: MediaPlayer? = null
    private var looping = false
    /**
     * Releases any current player first, so the new clip replaces the old one rather than
     * overlapping it.
     */
    private fun setCommunicationMode() {
        stopAudio()
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode =
            AudioManager.MODE_IN_COMMUNICATION

    }

    fun playAudio(looping: Boolean = false, res: Int, onComplete: (() -> Unit)? = null) {

        this.looping = looping

        setCommunicationMode()


        try {
            // create returns null if the resource can't be prepared; apply is then skipped and
            // nothing plays.
            mediaPlayer = MediaPlayer.create(context, res)
            mediaPlayer?.apply {
                isLooping = looping
                // A looping player does not fire completion, so a looping clip keeps its player
                // until stopAudio and onComplete never runs.
                setOnCompletionListener {
                    it.release()
                    mediaPlayer = null
                    onComplete?.invoke()
                }
                start()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * current is the index to play; only index 0 resets the mode, and later indexes rely on the
     * previous callback having released its player. An empty list or an out-of-range index throws
     * inside try and is only printed.
     */
    fun playList(list: List<Int>, current: Int) {

        if (current == 0)
            setCommunicationMode()

        try {
            // A mutable copy captured by the callback. For a three-item list, completions at 0 and
            // 1 start tracks 1 and 2, and the third completion makes it 3 and stops.
            var position = current
            mediaPlayer = MediaPlayer.create(context, list[current]).apply {
                isLooping = false
                setOnCompletionListener(object :MediaPlayer.OnCompletionListener{
                    override fun onCompletion(player: MediaPlayer?) {
                        // advance to the next track, or stop after the last one
                        if (++position >= list.size) {
                            stopAudio()
                        } else {
                            mediaPlayer?.release()
                            mediaPlayer = null
                            playList(list, position)
                        }
                    }
                })
                start()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no player, this only clears the field.
     */
    fun stopAudio() {
        mediaPlayer?.apply {
            stop()
            reset()
            release()
        }
        mediaPlayer = null
    }
}
