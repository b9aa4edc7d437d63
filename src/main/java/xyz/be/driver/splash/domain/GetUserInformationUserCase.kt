/*
 * Domain layer that the splash flow uses to fetch user information, clear stored data and load the
 * slide menu; each call hands straight on to AutosRepository.
 */
package xyz.be.driver.splash.domain

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import xyz.be.model.MenuItem
import xyz.be.remote.model.entity.login.LoginEntity
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.Resource

class GetUserInformationUserCase(private val autosRepository: AutosRepository) {
    /**
     * Passes the coordinates and id through as named arguments; results arrive through the
     * returned Flow wrapped in Resource.
     */
    suspend operator fun invoke(
        latitude: String,
        longitude: String,
        appFlyerId: String
    ): Flow<Resource<LoginEntity>> {
        return autosRepository.getUserInformation(
            latitude = latitude,
            longitude = longitude,
            appFlyerId = appFlyerId
        )
    }
    suspend fun clearData() {
        autosRepository.clearData()
    }

    suspend fun getSlideMenu(): LiveData<Resource<List<MenuItem>>> = autosRepository.getSlideMenu()
}
