/*
 * Parses an emergency-contact response with Gson and maps it with mapToListContactEmergency,
 * checking the API field names, the list order and the defaults for missing fields.
 */
package xyz.be.repository.mapping

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import xyz.be.remote.model.entity.ContactListEntity

class ContactEmergencyMappingTest {

    @Test
    fun emergencyContactsParseUnderTheApiNamesAndMapInOrder() {
        val json = """{"emergency_contacts": [
            {"id": 3, "user_id": 9, "phone_no": "0901234567", "country_code": "+84", "name": "An",
             "requested_on": "2026-12-01", "verification_status": 1},
            {"id": 4, "name": "Binh"}]}"""
        // The second contact has only an id and a name, so it exercises the defaults for every
        // other field.
        val contacts = Gson().fromJson(json, ContactListEntity::class.java).mapToListContactEmergency()

        assertEquals(2, contacts.size)
        with(contacts[0]) {
            assertEquals(3, id)
            assertEquals("An", name)
            assertEquals("0901234567", phoneNo)
            assertEquals(9, userId)
            assertEquals("+84", countryCode)
            // The JSON has no email, so the mapping gives an empty string.
            assertEquals("", email)
            assertEquals(1, verificationStatus)
        }
        assertEquals("", contacts[1].phoneNo)
        // When phone_no and verification_status are missing, they map to an empty string and 0.
        assertEquals(0, contacts[1].verificationStatus)
    }

    @Test
    fun missingContactListMapsToEmpty() {
        // When the emergency_contacts key is missing, the result is an empty list.
        assertEquals(emptyList<Any>(), Gson().fromJson("{}", ContactListEntity::class.java).mapToListContactEmergency())
    }
}
