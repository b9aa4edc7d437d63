/*
 * Converts the driver profile answer into ServicesConfiguration, and converts add-on services back
 * for requests. DriverProfileEntity.mapToDomain delegates to the group, add-on and capacity
 * mappers below. The capacity mapper resolves the capacity once and passes it to each suggestion,
 * so the suggestion matching it can be marked selected. AddOnService.mapToRequest rebuilds the
 * entity field by field.
 */
package xyz.be.repository.mapping

import xyz.be.model.AddOnService
import xyz.be.model.AddOnServiceGroup
import xyz.be.model.DriverCapCod
import xyz.be.model.ServicesConfiguration
import xyz.be.model.VehicleType
import xyz.be.model.WaitingTime
import xyz.be.remote.model.entity.service_configuration.AddOnServiceEntity
import xyz.be.remote.model.entity.service_configuration.AddOnServiceGroupEntity
import xyz.be.remote.model.entity.service_configuration.DriverCapCodEntity
import xyz.be.remote.model.entity.service_configuration.DriverProfileEntity
import xyz.be.remote.model.entity.service_configuration.SuggestionEntity

/**
 * Missing texts become empty and missing lists empty; vehicle sets without a name are dropped.
 */
fun DriverProfileEntity.mapToDomain(): ServicesConfiguration {
    return ServicesConfiguration(
        currency = currency.orEmpty(),
        driverId = driverId ?: 0,
        driverName = driverName.orEmpty(),
        driverPhone = driverPhone.orEmpty(),
        noteMessage = noteMessage.orEmpty(),
        vehicleType = VehicleType.find(vehicleType),
        vehicleSets = vehicleSets?.mapNotNull { it.mapToDomain() } ?: emptyList(),
        addOnServices = addOnServices?.map { it.mapToDomain() } ?: emptyList(),
        driverCapCod = driverCapCod?.mapToDomain()
    )
}

fun AddOnServiceGroupEntity.mapToDomain(): AddOnServiceGroup {
    return AddOnServiceGroup(
        group = group ?: 0,
        title = title.orEmpty(),
        items = items?.map { it.mapToDomain() } ?: emptyList()
    )
}

fun AddOnServiceEntity.mapToDomain(): AddOnService {
    return AddOnService(
        id = id ?: 0,
        testId = testId ?: 0,
        cityServiceId = cityServiceId ?: 0,
        isEnabled = isEnabled ?: false,
        isSelected = isSelected ?: false,
        name = name.orEmpty(),
        description = description.orEmpty()
    )
}

/**
 * The arguments are positional, so their order must match the AddOnServiceEntity constructor.
 */
fun AddOnService.mapToRequest(): AddOnServiceEntity {
    return AddOnServiceEntity(id, testId, cityServiceId, isEnabled, isSelected, name, description)
}

/**
 * A suggestion is selected when the answer says so or when its value is the driver's capacity.
 */
fun DriverCapCodEntity.mapToDomain(): DriverCapCod {
    // A missing capacity becomes 0, so a suggestion whose value is 0 is then marked selected.
    val capacity = capacity ?: 0L
    return DriverCapCod(
        capacity = capacity,
        suggestions = suggestions?.mapNotNull { it.mapToDomain(capacity) } ?: emptyList()
    )
}

fun SuggestionEntity.mapToDomain(capacity: Long): WaitingTime? {
    // A suggestion without a value returns null, and the mapNotNull in
    // DriverCapCodEntity.mapToDomain drops it.
    val value = value ?: return null
    // text falls back to label and then to an empty string. For example, with capacity 30, a
    // suggestion of value 30 is selected even when its isSelected is false or null.
    return WaitingTime(
        text = text ?: label.orEmpty(),
        value = value,
        isSelected = isSelected == true || value == capacity
    )
}
