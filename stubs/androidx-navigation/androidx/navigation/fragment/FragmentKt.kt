// Stand-in for the navigation-fragment Kotlin extensions: Fragment.findNavController and Fragment.navArgs.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class.java) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
