/*
 * Holds one composable lambda that wraps delivery2hListLambda, created once with a fixed key and
 * with tracking off.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import unnamed.DeliveryListOrderLambdas

internal object ComposableSingletonsDelivery2hListOrderUi {
  /**
   * The cast is unchecked, so the wrapped lambda must accept a String, a Composer and an Int.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: Function3<String, Composer, Int, Unit> =
      composableLambdaInstance(1816459491, false, DeliveryListOrderLambdas.delivery2hListLambda) as Function3<String, Composer, Int, Unit>
}
