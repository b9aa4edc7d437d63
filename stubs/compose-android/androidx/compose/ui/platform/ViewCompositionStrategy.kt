// Stand-in for Android Compose's ViewCompositionStrategy: when a ComposeView disposes its composition.
package androidx.compose.ui.platform

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

fun interface ViewCompositionStrategy {
    fun installFor(view: ComposeView): () -> Unit

    object DisposeOnDetachedFromWindow : ViewCompositionStrategy {
        override fun installFor(view: ComposeView): () -> Unit {
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) = view.disposeComposition()
            }
            view.addOnAttachStateChangeListener(listener)
            return { view.removeOnAttachStateChangeListener(listener) }
        }
    }

    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy {
        override fun installFor(view: ComposeView): () -> Unit {
            val owner = view.lifecycleOwner() ?: return DisposeOnDetachedFromWindow.installFor(view)
            return DisposeOnLifecycleDestroyed(owner.lifecycle).installFor(view)
        }
    }

    class DisposeOnLifecycleDestroyed(private val lifecycle: Lifecycle) : ViewCompositionStrategy {
        constructor(owner: LifecycleOwner) : this(owner.lifecycle)

        override fun installFor(view: ComposeView): () -> Unit {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) view.disposeComposition()
            }
            lifecycle.addObserver(observer)
            return { lifecycle.removeObserver(observer) }
        }
    }

    companion object {
        /**
         * The default here is plain DisposeOnDetachedFromWindow, while Compose's default also
         * keeps a view inside a pooling container composed until the pool releases it.
         */
        val Default: ViewCompositionStrategy get() = DisposeOnDetachedFromWindow
    }
}
