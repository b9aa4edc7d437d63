/*
 * Checks that showing the end-home-dispatch dialog on the fragment manager of an activity whose
 * state was saved and that was then destroyed neither throws nor attaches the dialog.
 */
package xyz.be.driver.ui.home

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeforeEndHomeDispatchTripDialogTest {

    @Test
    fun showingItOnADestroyedScreensManagerAddsNothingAndDoesNotThrow() {
        // The screen went to the background, its state saved, and was then destroyed.
        val destroyed = Robolectric.buildActivity(FragmentActivity::class.java).setup().pause().stop().saveInstanceState(Bundle()).destroy().get()
        val dialog = BeforeEndHomeDispatchTripDialog.newInstance()

        // A plain commit after the state is saved would throw IllegalStateException, so this call
        // must return without throwing.
        dialog.show(destroyed.supportFragmentManager)

        // The dialog must stay unattached.
        assertFalse(dialog.isAdded)
    }
}
