package xyz.be.repository

import com.google.android.gms.maps.model.LatLng

import xyz.be.core.user.UserInfo
import xyz.be.model.DestinationDisplay
import xyz.be.remote.BeMapService
import xyz.be.remote.model.entity.DirectionEntity
import xyz.be.remote.model.entity.favoriteDestination.DestinationDetailEntity
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class BeMapRepositoryImpl(
    internal val userInfo: UserInfo,
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val beMapService: BeMapService
) : BeMapRepository {
    override fun autocomplete(
        textInput: String,
        latitude: Double,
        longitude: Double
    ): Result<List<DestinationDisplay>> {
        return resultResolver.resolve {
            val response = apiServiceHandler.callSync {
                AutocompleteRequest2(textInput, latitude, longitude, this).execute()
            }
            // Mapping runs inside the resolve block after callSync returns, so the Result holds
            // the domain type rather than the raw response.
            response.mapToDomain()
        }
    }

    override fun placeDetails(placeId: String): Result<DestinationDisplay> {
        return resultResolver.resolve {
            val response =
                apiServiceHandler.callSync(PlaceDetailLambda(placeId, this)) as DestinationDetailEntity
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
                apiServiceHandler.callSync(DirectionLambda(origin, destination, wayPoints, this)) as DirectionEntity
            response.mapToDomain()
        }
}
