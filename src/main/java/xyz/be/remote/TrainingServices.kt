/*
 * Reads the driver's learning status with a GET, passing the caller's Authorization header value.
 */
package xyz.be.remote

import retrofit2.http.GET
import retrofit2.http.Header
import xyz.be.remote.model.entity.TrainingCourseEntity

interface TrainingServices {
    @GET("driver_learning_status")
    suspend fun retrieveCourse(@Header("Authorization") token: String): TrainingCourseEntity
}
