/*
 * Drives the emergency-contact view models directly against the local backend, with no activity.
 * One test adds a contact, lists it, deletes it and lists again; the other sends a blank name and
 * expects the backend's error. The driver is signed in when the test instance is built, and each
 * test ends by closing the backend.
 */
package xyz.be.driver.ui.contact_emergency

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.contact_emergency.add_contact.AddContactViewModel
import xyz.be.driver.ui.contact_emergency.list_contact.ListEmergencyContactsViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmergencyContactsTest {
    /**
     * Signed in as the field is built, so every view model below calls the backend as this driver.
     */
    private val backend = DriverBackend().apply { signIn("0903333666") }

    init {
        AppDispatchers.initialize()
    }

    @After
    fun stop() = backend.close()

    @Test
    fun anAddedContactIsListedAndRemovingItEmptiesTheList() {
        val add = AddContactViewModel(backend.autos)
        add.addEmergencyContact("Lan", "0912345678")
        awaitValue(add.getAddContactEvent())

        // A separate list view model reads what the add view model saved, so the check goes
        // through the backend.
        val list = ListEmergencyContactsViewModel(backend.autos)
        list.fetchContactList(10.77, 106.70)
        val contact = awaitValue(list.listContactEmergencyState) { !it.isNullOrEmpty() }!!.single()
        assertEquals("Lan" to "0912345678", contact.name to contact.phoneNo)

        list.setChoosenContactId(contact.id)
        // Draining the main looper between choosing and deleting runs any work the choice queued
        // on the main thread before deleteContact.
        ShadowLooper.idleMainLooper()
        list.deleteContact()
        awaitValue(list.deleteContactEvent)
        list.fetchContactList(10.77, 106.70)
        // The same list state is awaited until the refetch leaves it null or empty.
        awaitValue(list.listContactEmergencyState) { it.isNullOrEmpty() }
    }

    @Test
    fun aContactTheBackendRefusesGivesItsErrorNotTheSavedEvent() {
        val add = AddContactViewModel(backend.autos)
        // A name of a single space, which the backend refuses with the message asserted below.
        add.addEmergencyContact(" ", "0912345678")
        assertEquals("Name is required", awaitValue(add.getErrorMessageEvent()).get()?.message)
        // The saved event's value stays null because nothing was posted to it.
        assertNull(add.getAddContactEvent().value)
    }
}
