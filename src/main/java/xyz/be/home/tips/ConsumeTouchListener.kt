/*
 * Consumes every touch it receives; one shared instance serves all views.
 */
package xyz.be.home.tips

import android.view.MotionEvent
import android.view.View

class ConsumeTouchListener : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean = true

    companion object {
        val instance = ConsumeTouchListener()
    }
}
