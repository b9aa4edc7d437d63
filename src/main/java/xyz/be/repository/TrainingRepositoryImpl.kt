/*
 * Fetches the training course through apiServiceHandler.callSync inside resultResolver.resolve and
 * returns only its login URL.
 */
package xyz.be.repository

import xyz.be.core.user.SessionInfo
import xyz.be.remote.TrainingServices
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class TrainingRepositoryImpl(
    internal val sessionInfo: SessionInfo,
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val trainingServices: TrainingServices
) : TrainingRepository {

    override fun retrieveCourse(): Result<String> = resultResolver.resolve {
        val course = apiServiceHandler.callSync { retrieveCourseCoroutine() }
        // A null login URL still gives a successful Result holding an empty string, not a failure.
        course.loginUrl ?: ""
    }
}
