// Stand-in for androidx.work.PeriodicWorkRequest (work-runtime): a worker class run again every interval.
package androidx.work

import java.util.UUID
import java.util.concurrent.TimeUnit

class PeriodicWorkRequest private constructor(
    val workerClass: Class<out ListenableWorker>,
    val intervalMillis: Long,
    val constraints: Constraints
) {
    val id: UUID = UUID.randomUUID()

    class Builder(
        private val workerClass: Class<out ListenableWorker>,
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit
    ) {
        private val intervalMillis = maxOf(repeatIntervalTimeUnit.toMillis(repeatInterval), MIN_PERIODIC_INTERVAL_MILLIS)
        private var constraints = Constraints.NONE

        fun setConstraints(constraints: Constraints): Builder = apply { this.constraints = constraints }

        fun build(): PeriodicWorkRequest = PeriodicWorkRequest(workerClass, intervalMillis, constraints)
    }

    companion object {
        const val MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L
    }
}
