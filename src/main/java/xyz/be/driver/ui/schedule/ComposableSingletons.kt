/*
 * Creates each schedule request UI composable lambda once, as a field of a nested object, so
 * callers reuse the same instance instead of building a new one on every composition.
 */
package xyz.be.driver.ui.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ScheduleRequestLambda1
import unnamed.ScheduleRequestLambda2
import unnamed.ScheduleRequestLambda3
import unnamed.ScheduleRequestLambda4
import unnamed.ScheduleRequestLambda5

@Suppress("unused")
object ComposableSingletons {

    // Shared composable lambda instances used by the schedule request UI.
    object ScheduleRequestUIKt {
        /**
         * Each field wraps a singleton lambda with composableLambdaInstance, using its own fixed
         * integer key and false as the second argument; the cast exposes the result as a plain
         * function of Composer and Int.
         */
        internal val lambda_1: Function2<Composer, Int, Unit> =
            composableLambdaInstance(1502408902, false, ScheduleRequestLambda1.INSTANCE) as Function2<Composer, Int, Unit>

        internal val lambda_2: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1523054001, false, ScheduleRequestLambda2.INSTANCE) as Function2<Composer, Int, Unit>

        internal val lambda_3: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-441233196, false, ScheduleRequestLambda3.INSTANCE) as Function2<Composer, Int, Unit>

        /**
         * Unlike the other fields, this one takes a LazyItemScope receiver, so it can serve as
         * item content inside a lazy list.
         */
        internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> =
            composableLambdaInstance(1628908337, false, ScheduleRequestLambda4.INSTANCE) as Function3<LazyItemScope, Composer, Int, Unit>

        internal val lambda_5: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1142322174, false, ScheduleRequestLambda5.INSTANCE) as Function2<Composer, Int, Unit>
    }
}
