/*
 * Sends snackbar and toast messages to the Container that most recently attached itself, which is
 * kept in one shared slot. A host calls attachPrompter to become the target and detachPrompter
 * when it is done. Both show methods read the slot when called and do nothing while it is empty.
 */
package xyz.be.driver.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import xyz.be.driver.R

object MainPrompter {

    /**
     * Implemented by a host that can show messages: hostContentView anchors snackbars, and
     * hostContext supplies drawables and the toast context.
     */
    interface Container {

        val hostContext: Context

        val hostContentView: View

        /**
         * Overwrites any container already attached, so the latest caller wins.
         */
        fun attachPrompter() {
            attachedContainer = this
        }

        /**
         * Clears the slot only if this container is still the one attached, so a container that
         * attached later stays attached.
         */
        fun detachPrompter() {
            if (attachedContainer === this) {
                attachedContainer = null
            }
        }
    }

    /**
     * While this is null, both show methods drop their messages.
     */
    private var attachedContainer: Container? = null

    fun showSnackBar(message: String, duration: Int = Snackbar.LENGTH_SHORT) {
        attachedContainer?.let { container ->
            val snackbar = Snackbar.make(container.hostContentView, message, duration)
            val snackBarLayout = snackbar.view
            // Replaces the default snackbar background with the app's drawable, resolved through
            // the host context.
            snackBarLayout.background = ContextCompat.getDrawable(container.hostContext, R.drawable.background_snackbar)
            // Allows up to 10 lines so long messages wrap instead of being cut off. The non-null
            // assertion throws if the layout has no snackbar_text view.
            snackBarLayout.findViewById<TextView>(R.id.snackbar_text)!!.maxLines = 10
            snackbar.show()
        }
    }

    fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        attachedContainer?.let { container ->
            Toast.makeText(container.hostContext, message, duration).show()
        }
    }
}
