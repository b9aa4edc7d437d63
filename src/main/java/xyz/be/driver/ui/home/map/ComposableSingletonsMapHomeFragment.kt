/*
 * Holds one shared composable lambda wrapping MapHomeFragmentLambda.INSTANCE, keyed by a fixed
 * integer and cast to the (Composer, Int) signature.
 */
package xyz.be.driver.ui.home.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.MapHomeFragmentLambda

object ComposableSingletonsMapHomeFragment {
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(-1035218519, false, MapHomeFragmentLambda.INSTANCE) as (Composer, Int) -> Unit
}
