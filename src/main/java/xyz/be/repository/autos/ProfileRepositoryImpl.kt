/*
 * Implements ProfileRepository by sending each request through service and turning the reply into
 * a domain or BaseData value. Each method takes one path. The service call, made directly or
 * through a suspend helper extension, runs inside apiServiceHandler.callSync. Its response then
 * becomes the receiver of mapToDomain or mapToBaseData through with. All of this runs inside
 * resultResolver.resolve, which yields the Result.
 */
package xyz.be.repository.autos

import android.location.Location
import xyz.be.core.config.UserConfig
import xyz.be.model.AddOnService
import xyz.be.model.BaseData
import xyz.be.model.ExamData
import xyz.be.model.Profile
import xyz.be.model.UpdateServiceData
import xyz.be.model.VehicleSet
import xyz.be.remote.ProfileService
import xyz.be.remote.model.request.AddOnTestResultRequest
import xyz.be.remote.model.request.ProfileVehicleRequest
import xyz.be.remote.model.request.TestResultRequest
import xyz.be.remote.model.request.UpdateAddOnRequest
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.mapping.mapToRequest
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

/**
 * The dependencies are public so that the extension helpers in this package can reach service and
 * userConfig, since an extension cannot read private members.
 */
class ProfileRepositoryImpl(
    val userConfig: UserConfig,
    val resultResolver: ResultResolver,
    val apiServiceHandler: ApiServiceHandler,
    val service: ProfileService,
) : ProfileRepository {
    /**
     * driverProfileLambda builds the same coordinate request that getServicesConfiguration builds
     * inline.
     */
    override fun getDriverProfile(location: Location) = resultResolver.resolve {
        with(apiServiceHandler.callSync {
            driverProfileLambda(location)
        }) {
            mapToDomain()
        }
    }

    override fun getServicesConfiguration(location: Location) = resultResolver.resolve {
        with(apiServiceHandler.callSync {
            service.getServicesConfigurationAsync(
                ProfileVehicleRequest(location.latitude.toString(), location.longitude.toString())
            )
        }) {
            mapToDomain()
        }
    }

    override fun updateAddOnService(addOnService: AddOnService) = resultResolver.resolve {
        with(apiServiceHandler.callSync {
            service.updateAddOnServiceAsync(UpdateAddOnRequest(addOnService.mapToRequest()))
        }) { mapToBaseData() }
    }

    /**
     * An answer without a result counts as not passed.
     */
    override fun fetchExamResult(vehicleType: Int) = resultResolver.resolve {
        with(apiServiceHandler.callSync {
            service.fetchExamResultAsync(TestResultRequest(vehicleType))
        }) { mapToDomain() ?: ExamData(false) }
    }

    /**
     * As in fetchExamResult, a null mapping falls back to ExamData(false), but here the lookup is
     * by test id.
     */
    override fun fetchAddOnTestResult(testId: String) = resultResolver.resolve {
        with(apiServiceHandler.callSync {
            service.fetchAddOnTestResultAsync(AddOnTestResultRequest(testId))
        }) { mapToDomain() ?: ExamData(false) }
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

    /**
     * Arguments are passed as phone, name, email to match updateProfileLambda. It strips leading
     * zeros and prefixes userConfig's country code, so country code 44 and phone 0123 become
     * 44123. A null phone leaves both phone and country code null.
     */
    override fun updateProfile(name: String?, email: String?, phone: String?) = resultResolver.resolve {
        with(apiServiceHandler.callSync {
            updateProfileLambda(phone, name, email)
        }) { mapToBaseData() }
    }
}
