/*
 * Maps emergency contact entities to models, turning null ids and status into 0 and null text into
 * empty strings. The list form returns empty when the contacts are absent.
 */
package xyz.be.repository.mapping

import xyz.be.model.emergency.ContactEmergency
import xyz.be.remote.model.entity.ContactEntity
import xyz.be.remote.model.entity.ContactListEntity

/**
 * The arguments are positional, so their order must match the ContactEmergency constructor.
 */
fun ContactEntity.mapToContactEmergency() = ContactEmergency(
    id ?: 0,
    name.orEmpty(),
    phoneNo.orEmpty(),
    userId ?: 0,
    countryCode.orEmpty(),
    email.orEmpty(),
    requestedOn.orEmpty(),
    verificationStatus ?: 0
)

fun ContactListEntity.mapToListContactEmergency() = emergencyContacts
    ?.map { it.mapToContactEmergency() }
    .orEmpty()
