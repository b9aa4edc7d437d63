package xyz.be.repository.autos

import android.location.Location
import xyz.be.core.config.UserConfig
import xyz.be.model.BaseData
import xyz.be.model.Profile
import xyz.be.model.UpdateServiceData
import xyz.be.model.VehicleSet
import xyz.be.remote.ProfileService
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class ProfileRepositoryImpl(
    val userConfig: UserConfig,
    val resultResolver: ResultResolver,
    val apiServiceHandler: ApiServiceHandler,
    val service: ProfileService,
) : ProfileRepository {
    /**
     * Each method runs its suspend call through callSync and maps the response inside resolve, so
     * the caller gets a Result.
     */
    override fun getDriverProfile(location: Location) = resultResolver.resolve {
        with(apiServiceHandler.callSync {
            driverProfileLambda(location)
        }) {
            mapToDomain()
        }
    }

    override fun updateServiceAsync(
        serviceList: List<VehicleSet>,
        beFarSetting: Long,
        beCityTourSetting: Long
    ) = resultResolver.resolve {
        with(apiServiceHandler.callSync {
            updateServiceLambda(serviceList, beFarSetting, beCityTourSetting)
        }) {
            mapToDomain()
        }
    }

    override fun logout(isDeleted: Int?, reason: String?) = resultResolver.resolve {
        with(apiServiceHandler.callSync {
            logoutLambda(isDeleted, reason)
        }) { mapToBaseData() }
    }

    override fun updateProfile(name: String?, email: String?, phone: String?) = resultResolver.resolve {
        with(apiServiceHandler.callSync {
            // The helper takes phone first, so the arguments are reordered here. Passing them in
            // interface order would swap the fields.
            updateProfileLambda(phone, name, email)
        }) { mapToBaseData() }
    }
}
