/*
 * Retrofit contract for reading and saving a driver's work preferences; both calls are suspend
 * functions that must run in a coroutine, and each sends the access token as a header with a JSON
 * body.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.work_preferences.WorkPreferencesEntity
import xyz.be.remote.model.request.LatLngRequest
import xyz.be.remote.model.request.working_preferences.WorkingPreferencesRequest

interface BeLaterService {
    /**
     * Fetching uses POST rather than GET because the location goes in the request body instead of
     * the query string.
     */
    @POST("v1/driver/work_preferences")
    suspend fun fetchWorkPreferences(
        @Header("access_token") accessToken: String,
        @Body request: LatLngRequest

    ): WorkPreferencesEntity

    /**
     * Saving posts to the register_working_shift path and returns only the shared BaseEntity
     * envelope, not the saved preferences.
     */
    @POST("v1/driver/register_working_shift")
    suspend fun registerWorkPreferences(
        @Header("access_token") accessToken: String,
        @Body request: WorkingPreferencesRequest
    ): BaseEntity
}
