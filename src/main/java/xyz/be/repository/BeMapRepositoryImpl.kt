package xyz.be.repository

import com.google.android.gms.maps.model.LatLng

import xyz.be.core.user.UserInfo
import xyz.be.model.DestinationDisplay
import xyz.be.remote.BeMapService
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class BeMapRepositoryImpl(
    private val userInfo: UserInfo,
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    private val beMapService: BeMapService
) : BeMapRepository {
    override fun autocomplete(
        textInput: String,
        latitude: Double,
        longitude: Double
    ): Result<List<DestinationDisplay>> {
        return resultResolver.resolve {
            val response = apiServiceHandler.callSync {
                beMapService.autocomplete(textInput, latitude, longitude)
            }
            // Mapping runs inside the resolve block after callSync returns, so the Result holds
            // the domain type rather than the raw response.
            response.mapToDomain()
        }
    }

    override fun placeDetails(placeId: String): Result<DestinationDisplay> {
        return resultResolver.resolve {
            val response =
                apiServiceHandler.callSync {
                    beMapService.placeDetails(placeId)
                }
            response.mapToDomain()
        }
    }

    /**
     * An override cannot redeclare defaults, so the interface's null default for wayPoints still
     * applies. The value goes to the service unchanged.
     */
    override fun getDirections(origin: LatLng, destination: LatLng, wayPoints: List<LatLng>?): Result<List<LatLng>> =
        resultResolver.resolve {
            val response =
                apiServiceHandler.callSync {
                    beMapService.getDirections(origin, destination, wayPoints)
                }
            response.mapToDomain()
        }
}
