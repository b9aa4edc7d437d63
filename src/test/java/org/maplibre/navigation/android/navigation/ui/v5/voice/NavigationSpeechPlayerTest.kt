/*
 * Checks that NavigationSpeechPlayer speaks an announcement's milestone instruction, and that
 * muting stops it. The provider's TextToSpeech is marked initialised and the looper idled before
 * the player is built.
 */
package org.maplibre.navigation.android.navigation.ui.v5.voice

import android.app.Application
import android.speech.tts.TextToSpeech
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.navigation.android.navigation.v5.milestone.VoiceInstructionMilestone
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class NavigationSpeechPlayerTest {

    @Test
    fun milestoneInstructionIsSpokenUnlessMuted() {
        val provider = SpeechPlayerProvider(RuntimeEnvironment.getApplication(), "en", false)
        shadowOf(provider.speechPlayer.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        ShadowLooper.idleMainLooper()
        val player = NavigationSpeechPlayer(provider)
        val announcement = SpeechAnnouncement.builder()
            .announcement("set directly")
            .voiceInstructionMilestone(VoiceInstructionMilestone("Turn left onto 52nd Ave", null))
            .build()

        player.play(announcement)
        assertEquals("Turn left onto 52nd Ave", shadowOf(provider.speechPlayer.textToSpeech).lastSpokenText)

        player.isMuted = true
        // Clearing the last spoken text first means the null assertion proves nothing was spoken
        // while muted.
        shadowOf(provider.speechPlayer.textToSpeech).clearLastSpokenText()
        player.play(announcement)
        assertNull(shadowOf(provider.speechPlayer.textToSpeech).lastSpokenText)
    }
}
