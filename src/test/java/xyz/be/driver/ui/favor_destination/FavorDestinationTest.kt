package xyz.be.driver.ui.favor_destination

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateViewModel
import xyz.be.driver.ui.favor_destination.page.FavorDestinationListViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavorDestinationTest {
    private val backend = DriverBackend().apply { signIn("0902222333") }

    @After
    fun stop() = backend.close()

    @Test
    fun aCreatedDestinationIsListedAndCanStartHomeDispatch() {
        val create = FavorDestinationCreateViewModel(backend.autos, backend.tracker)
        create.createDestination("Home", "12 Nguyen Hue", 10.77, 106.70)
        awaitValue(create.processedDestinationEvent)

        val list = FavorDestinationListViewModel(backend.autos, backend.tracker)
        list.fetchFavorDestinationInfo()
        val destination = awaitValue(list.favorDestinations).single()
        assertEquals(FavorDestination(destination.id, "Home", "12 Nguyen Hue", 10.77, 106.70), destination)

        val home = FavorDestinationHomeViewModel(backend.autos, backend.tracker)
        home.fetchFavorDestinationInfo()
        awaitValue(home.remainingTripCount) { it > 0 }
        home.startHomeDispatchWithFirstDestination()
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
        edit.updateDestination(id, "Work", "1 Le Loi", 10.78, 106.71)
        awaitValue(edit.processedDestinationEvent)
        list.fetchFavorDestinationInfo()
        assertEquals(listOf(FavorDestination(id, "Work", "1 Le Loi", 10.78, 106.71)), awaitValue(list.favorDestinations) { it.single().type == "Work" })

        list.deleteDestination(id)
        awaitValue(list.favorDestinationDeleteEvent)
        assertEquals(emptyList<FavorDestination>(), list.favorDestinations.value)
        val again = FavorDestinationListViewModel(backend.autos, backend.tracker)
        again.fetchFavorDestinationInfo()
        assertEquals(emptyList<FavorDestination>(), awaitValue(again.favorDestinations))
    }
}
