/*
 * Fetches courses, sending the session access token as a Bearer header.
 */
package xyz.be.repository

internal suspend fun TrainingRepositoryImpl.retrieveCourseCoroutine() =
    trainingServices.retrieveCourse("Bearer ${sessionInfo.accessToken}")
