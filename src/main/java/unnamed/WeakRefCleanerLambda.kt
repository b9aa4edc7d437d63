/*
 * Callback that runs the coroutine debug probes' weak-reference queue cleaning loop until its
 * thread is interrupted.
 */
package unnamed

import kotlinx.coroutines.debug.internal.DebugProbesImpl

object WeakRefCleanerLambda : () -> Unit {
	override fun invoke() {
		DebugProbesImpl.j.runWeakRefQueueCleaningLoopUntilInterrupted()
	}
}
