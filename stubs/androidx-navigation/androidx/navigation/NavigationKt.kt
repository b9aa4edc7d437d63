// Stand-in for the navigation-runtime Kotlin extensions: Activity.findNavController, View.findNavController, Activity.navArgs.
package androidx.navigation

import android.app.Activity
import android.view.View

fun Activity.findNavController(viewId: Int): NavController = Navigation.findNavController(this, viewId)

fun View.findNavController(): NavController = Navigation.findNavController(this)

inline fun <reified Args : NavArgs> Activity.navArgs(): Lazy<Args> = NavArgsLazy(Args::class.java) {
    intent?.extras ?: throw IllegalStateException("Activity $this has null extras in $intent")
}

class NavArgsLazy<Args : NavArgs>(
    private val navArgsClass: Class<Args>,
    private val argumentProducer: () -> android.os.Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() = cached ?: run {
            val method = navArgsClass.getMethod("fromBundle", android.os.Bundle::class.java)
            @Suppress("UNCHECKED_CAST")
            (method.invoke(null, argumentProducer()) as Args).also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
