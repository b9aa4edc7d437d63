/*
 * Wraps the emergency_contacts array in the shared BaseEntity response envelope; the list may be
 * null.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

class ContactListEntity(
    @SerializedName("emergency_contacts")
    var emergencyContacts: List<ContactEntity>?
    ) : BaseEntity()
