/*
 * Profile and service-setting calls: updating and reading the profile, logging out, changing
 * add-ons and vehicle sets, and reading test results. Two methods post to driver_profile with the
 * same request and differ only in the entity the answer is parsed into. One response can therefore
 * be read either as the profile or as the service configuration. The imported
 * service_configuration DriverProfileEntity is aliased so that it does not clash with the plain
 * profile entity.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.POST
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.DriverProfileEntity
import xyz.be.remote.model.entity.TestResultEntity
import xyz.be.remote.model.entity.UpdateServiceEntity
import xyz.be.remote.model.entity.service_configuration.DriverProfileEntity as ServicesConfigurationEntity
import xyz.be.remote.model.request.AddOnTestResultRequest
import xyz.be.remote.model.request.LogoutRequest
import xyz.be.remote.model.request.ProfileVehicleRequest
import xyz.be.remote.model.request.TestResultRequest
import xyz.be.remote.model.request.UpdateAddOnRequest
import xyz.be.remote.model.request.UpdateProfileRequest
import xyz.be.remote.model.request.UpdateServiceRequest

interface ProfileService {
    @POST("update_user_profile")
    suspend fun updateProfileAsync(@Body request: UpdateProfileRequest): BaseEntity

    @POST("logout_driver")
    suspend fun logoutAsync(@Body request: LogoutRequest): BaseEntity

    @POST("driver_profile")
    suspend fun getDriverProfileAsync(@Body request: ProfileVehicleRequest): DriverProfileEntity

    /**
     * The same driver_profile answer, read with the service configuration: vehicle sets, add-on
     * groups and the COD cap.
     */
    @POST("driver_profile")
    suspend fun getServicesConfigurationAsync(@Body request: ProfileVehicleRequest): ServicesConfigurationEntity

    @POST("update_addon_service")
    suspend fun updateAddOnServiceAsync(@Body request: UpdateAddOnRequest): BaseEntity

    @POST("update_driver_vehicle_sets")
    suspend fun updateServiceAsync(@Body request: UpdateServiceRequest): UpdateServiceEntity

    /**
     * Service and add-on test results take different request types but parse into the same
     * TestResultEntity.
     */
    @POST("driver/get_service_test_result")
    suspend fun fetchExamResultAsync(@Body request: TestResultRequest): TestResultEntity

    @POST("driver/get_addon_test_result")
    suspend fun fetchAddOnTestResultAsync(@Body request: AddOnTestResultRequest): TestResultEntity
}
