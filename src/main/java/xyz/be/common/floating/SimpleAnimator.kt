/*
 * Replays a view animation resource on a view held through a weak reference; once the view is
 * collected, startAnimation does nothing.
 */
package xyz.be.common.floating

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import java.lang.ref.WeakReference

class SimpleAnimator constructor(view: View, val animationResId: Int) {
    private val viewRef: WeakReference<View>
    @JvmOverloads
    fun startAnimation(listener: Animation.AnimationListener? = null) {
        val v = viewRef.get() ?: return
        // Clears any running animation first so that repeated calls restart from the beginning.
        v.clearAnimation()
        val anim = AnimationUtils.loadAnimation(v.context, animationResId)
        if (listener != null) {
            anim.setAnimationListener(listener)
        }
        anim.fillAfter = true
        v.startAnimation(anim)
    }

    init {
        viewRef = WeakReference(view)
    }
}
