/*
 * Fold step that turns true once any context element is a CopyableThreadContextElement; after that
 * the accumulator stays true.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

object CopyableContextPredicate :
  Function2<kotlin.Boolean, CoroutineContext.Element, kotlin.Boolean> {
  override operator fun invoke(hasCopyable: kotlin.Boolean, element: CoroutineContext.Element):
      kotlin.Boolean = hasCopyable  || (element is CopyableThreadContextElement<*>)
}
