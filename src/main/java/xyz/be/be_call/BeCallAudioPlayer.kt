/*
 * Plays named call sounds from raw resources on the voice-call stream, keeping one MediaPlayer per
 * name. play stops any earlier player for the same name, switches the audio manager into
 * communication mode, records the completion callback and starts a new player. stop releases the
 * player, then fires and clears the stored callback. stopAll does the same for every name in the
 * map.
 */
package xyz.be.be_call

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import unnamed.MediaErrorListener
import unnamed.SoundCompletionListener

class BeCallAudioPlayer {
    /**
     * Only these six names can be played; any other name is logged and play returns without
     * touching state.
     */
    private val resIds: HashMap<String, Int> = hashMapOf(
        "welcome" to R.raw.welcome_sound,
        "connecting" to R.raw.connecting_sound,
        "waiting" to R.raw.waiting_sound,
        "ending" to R.raw.ending_sound,
        "outgoing" to R.raw.outgoing_sound,
        "endcall" to R.raw.endcall_sound
    )

    /**
     * Holds the callback given to play until stop invokes and removes it.
     */
    internal val completionCallbacks: HashMap<String, (() -> Unit)?> = HashMap()
    private val mediaPlayers: HashMap<String, MediaPlayer?> = HashMap()

    private fun startMedia(context: Context, audioSource: String, isLoop: Boolean, resId: Int, onComplete: (() -> Unit)?) {
        val player =
            MediaPlayer.create(
                context, resId, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL).build(), 0
            )
        player.isLooping = isLoop
        player.setOnCompletionListener(SoundCompletionListener(audioSource, resId, onComplete, this))
        player.setOnErrorListener(MediaErrorListener())
        player.start()
        mediaPlayers[audioSource] = player
    }

    fun releasePlayer(audioSource: String) {
        // Entries are set to null rather than removed, so the key stays in the map and stopAll
        // still visits it.
        mediaPlayers[audioSource]?.apply {
            if (isPlaying) {
                stop()
            }
            reset()
            release()
        }
        mediaPlayers[audioSource] = null
    }

    fun play(context: Context, soundName: String, loop: Boolean, onComplete: (() -> Unit)? = null) {
        Log.d("freecall", "play $soundName")
        try {
            val selectedResId = resIds[soundName] ?: run {
                Log.d("freecall", "$soundName not found")
                return
            }

            // Stopping first releases any player already under this name and fires its old
            // callback before the new one is stored.
            stop(soundName)

            Log.d("freecall", "initMedia")
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).apply {
                mode = AudioManager.MODE_IN_COMMUNICATION
            }

            completionCallbacks[soundName] = onComplete
            startMedia(context, soundName, loop, selectedResId, onComplete)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stop(soundName: String, onComplete: (() -> Unit)? = null) {
        releasePlayer(soundName)
        completionCallbacks[soundName]?.apply {
            invoke()
            completionCallbacks.remove(soundName)
        }
        onComplete?.invoke()
    }

    fun stopAll(onComplete: (() -> Unit)? = null) {
        // Counts only names that still hold a player; with none, onComplete runs immediately.
        val numberOfActivePlayers = mediaPlayers.values.filterNotNull().size

        if (numberOfActivePlayers == 0) {
            onComplete?.invoke()
            return
        }

        var stoppedPlayerCount = 0
        // stop calls its onComplete synchronously, so the counter advances once per map entry
        // that still held a player; released ones are stopped but not counted.
        mediaPlayers.forEach { (audioSource, player) ->
            stop(audioSource) {
                // With entries a, b (already null) and c, numberOfActivePlayers is 2; b's stop
                // does not count, and onComplete fires once both a and c have been stopped.
                if (player != null && ++stoppedPlayerCount == numberOfActivePlayers) {
                    onComplete?.invoke()
                }
            }
        }
    }
}
