/*
 * Holds one composable lambda that wraps delivery4hListLambda, created once with a fixed key and
 * with tracking off.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import unnamed.DeliveryListOrderLambdas

internal object ComposableSingletonsDelivery4hListOrderUi {
  /**
   * The cast is unchecked, so the wrapped lambda must accept a String, a Composer and an Int.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: Function3<String, Composer, Int, Unit> =
      composableLambdaInstance(209480212, false, DeliveryListOrderLambdas.delivery4hListLambda) as Function3<String, Composer, Int, Unit>
}
