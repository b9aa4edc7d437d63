/*
 * Tests the favourite-destination view models against a DriverBackend that each test instance
 * signs in. Create, list, home and search view models all share its autos service and tracker.
 * awaitValue blocks until a LiveData holds a value, or one matching the given predicate. The first
 * two tests go through the backend: create, then list, edit, delete, and starting home dispatch.
 * The last test replaces the map repository with a fake that holds back the first query's answer,
 * to check which search result wins.
 */
package xyz.be.driver.ui.favor_destination

import android.app.Application
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateViewModel
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListViewModel
import xyz.be.driver.ui.favor_destination.page.FavorDestinationSearchViewModel
import xyz.be.model.DestinationDisplay
import xyz.be.repository.BeMapRepository
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavorDestinationTest {
    /**
     * JUnit builds a new instance per test method, so each test gets its own signed-in backend,
     * closed in stop.
     */
    private val backend = DriverBackend().apply { signIn("0902222333") }

    @After
    fun stop() = backend.close()

    @Test
    fun aCreatedDestinationIsListedAndCanStartHomeDispatch() {
        val create = FavorDestinationCreateViewModel(backend.autos, backend.tracker)
        // The arguments are type, address, latitude and longitude, in the same order
        // FavorDestination is compared with below.
        create.createDestination("Home", "12 Nguyen Hue", 10.77, 106.70)
        // Waiting for the event ensures the create reached the backend before anything is listed.
        awaitValue(create.processedDestinationEvent)

        val list = FavorDestinationListViewModel(backend.autos, backend.tracker)
        list.fetchFavorDestinationInfo()
        // single fails unless the backend returns exactly one destination.
        val destination = awaitValue(list.favorDestinations).single()
        // The id is taken from the result itself, so only the other four fields are checked
        // against what was sent.
        assertEquals(FavorDestination(destination.id, "Home", "12 Nguyen Hue", 10.77, 106.70), destination)

        val home = FavorDestinationHomeViewModel(backend.autos, backend.tracker)
        home.fetchFavorDestinationInfo()
        // Home dispatch is started only once the fetched info shows a remaining trip count above
        // zero.
        awaitValue(home.remainingTripCount) { it > 0 }
        home.startHomeDispatchWithFirstDestination()
        // The predicate { it } waits until the flag turns true, not just until it has a value.
        assertTrue(awaitValue(home.isHomeDispatchActive) { it })
        assertEquals(destination.id, home.activeDestination?.destinationId)
    }

    @Test
    fun anEditedDestinationKeepsItsIdAndADeletedOneLeavesTheDriversList() {
        val create = FavorDestinationCreateViewModel(backend.autos, backend.tracker)
        create.createDestination("Home", "12 Nguyen Hue", 10.77, 106.70)
        awaitValue(create.processedDestinationEvent)
        val list = FavorDestinationListViewModel(backend.autos, backend.tracker)
        list.fetchFavorDestinationInfo()
        val id = awaitValue(list.favorDestinations).single().id

        val edit = FavorDestinationCreateViewModel(backend.autos, backend.tracker)
        // Edits under the same id, changing every other field.
        edit.updateDestination(id, "Work", "1 Le Loi", 10.78, 106.71)
        awaitValue(edit.processedDestinationEvent)
        list.fetchFavorDestinationInfo()
        // The predicate waits for the refreshed list, since the list may still hold the pre-edit
        // value.
        assertEquals(listOf(FavorDestination(id, "Work", "1 Le Loi", 10.78, 106.71)), awaitValue(list.favorDestinations) { it.single().type == "Work" })

        list.deleteDestination(id)
        awaitValue(list.favorDestinationDeleteEvent)
        // Read right after the delete event, with no refetch, so the view model must already have
        // removed the item locally.
        assertEquals(emptyList<FavorDestination>(), list.favorDestinations.value)
        // A fresh view model proves that the backend, not just the local list, no longer has the
        // destination.
        val again = FavorDestinationListViewModel(backend.autos, backend.tracker)
        again.fetchFavorDestinationInfo()
        assertEquals(emptyList<FavorDestination>(), awaitValue(again.favorDestinations))
    }

    @Test
    fun anEarlierSearchAnsweringLateDoesNotReplaceTheNewerResults() {
        val firstAnswers = CountDownLatch(1)
        // The fake map repository: only autocomplete answers, and the other calls throw or return
        // null.
        val maps = object : BeMapRepository {
            override fun autocomplete(textInput: String, latitude: Double, longitude: Double): Result<List<DestinationDisplay>> {
                // The "Ng" call blocks on the latch, so its answer comes back after the one for
                // "Nguyen".
                if (textInput == "Ng") firstAnswers.await()
                // Each result is named after its query text, so the shown result identifies which
                // query answered.
                return Result.Success(listOf(DestinationDisplay(name = textInput, address = "", placeId = textInput)))
            }
            override fun placeDetails(placeId: String) = throw UnsupportedOperationException()
            override fun getDirections(origin: LatLng, destination: LatLng, wayPoints: List<LatLng>?) = throw UnsupportedOperationException()
            override fun getChargingStations(location: Location) = null
        }
        val search = FavorDestinationSearchViewModel(maps, backend.tracker)

        // The driver types on while the first query is still out; its answer comes last.
        search.searchPlaces("Ng", 10.77, 106.70)
        search.searchPlaces("Nguyen", 10.77, 106.70)
        awaitValue(search.queryDestinations) { it.single().name == "Nguyen" }
        // Releases the held "Ng" answer only after "Nguyen" is already shown.
        firstAnswers.countDown()
        // The sleep gives the released background call time to finish. The idle then runs whatever
        // it posted to the main thread.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals("Nguyen", search.queryDestinations.value!!.single().name)
    }
}
