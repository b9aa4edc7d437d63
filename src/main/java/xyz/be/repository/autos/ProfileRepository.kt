/*
 * Declares the driver profile operations: lookups by location, add-on and service updates, exam
 * results, profile edits and logout. Each is a plain, non-suspending function that returns a
 * Result wrapper.
 */
package xyz.be.repository.autos

import android.location.Location
import xyz.be.model.AddOnService
import xyz.be.model.BaseData
import xyz.be.model.ExamData
import xyz.be.model.Profile
import xyz.be.model.ServicesConfiguration
import xyz.be.model.UpdateServiceData
import xyz.be.model.VehicleSet
import xyz.be.utils.Result

interface ProfileRepository {
    fun getDriverProfile(location: Location): Result<Profile>
    fun getServicesConfiguration(location: Location): Result<ServicesConfiguration>

    fun updateAddOnService(addOnService: AddOnService): Result<BaseData>

    fun fetchExamResult(vehicleType: Int): Result<ExamData>

    fun fetchAddOnTestResult(testId: String): Result<ExamData>

    fun updateServiceAsync(
        serviceList: List<VehicleSet>,
        beFarSetting: Long,
        beCityTourSetting: Long
    ): Result<UpdateServiceData>

    /**
     * Both arguments default to null, so a bare logout() passes neither a reason nor a deletion
     * flag.
     */
    fun logout(
        isDeleted: Int? = null,
        reason: String? = null,
    ): Result<BaseData>

    /**
     * Every field defaults to null, so a caller can change any single field without supplying the
     * others.
     */
    fun updateProfile(
        name: String? = null,
        email: String? = null,
        phone: String? = null
    ): Result<BaseData>

}
