/*
 * Converts vehicle sets, contracts, waiting times, service updates and exam results between remote
 * entities and domain models, with defaults for absent values. Integer flags from the server count
 * as true only when they equal 1. The mapToRequest functions write those flags back as 1 or 0.
 * UpdateServiceEntity.mapToDomain relies on VehicleSetEntity.mapToDomain returning null to leave
 * out vehicle sets that have no name.
 */
package xyz.be.repository.mapping

import android.content.Context
import xyz.be.common.extension.getDateTimeFromMinute
import xyz.be.model.Contract
import xyz.be.model.ExamData
import xyz.be.model.UpdateServiceData
import xyz.be.model.VehicleSet
import xyz.be.model.VehicleType
import xyz.be.model.WaitingTime
import xyz.be.remote.model.entity.ExamEntity
import xyz.be.remote.model.entity.TestResultEntity
import xyz.be.remote.model.entity.UpdateServiceEntity
import xyz.be.remote.model.entity.login.ContractEntity
import xyz.be.remote.model.entity.login.MaxWaitingTimeEntity
import xyz.be.remote.model.entity.login.VehicleSetEntity
import xyz.be.repository.R

/**
 * Returns null when vehicleName is absent. The three positional false arguments fill VehicleSet
 * slots that have no source in the entity. vehicleType always goes through VehicleType.find, even
 * when it is null.
 */
fun VehicleSetEntity.mapToDomain(): VehicleSet? {
    return VehicleSet(
        id = id ?: 0,
        informationText = informationText ?: "",
        informationTitle = informationTitle ?: "",
        isBeFar = (isBefar ?: 0) == 1,
        isBeCityTour = (isCityTour ?: 0) == 1,
        isBeDelivery = (isBeDelivery ?: 0) == 1,
        false,
        false,
        false,
        isEnabled = (isEnabled ?: 0) == 1,
        isSelected = (isSelected ?: 0) == 1,
        vehicleName = vehicleName ?: return null,
        vehicleType = VehicleType.find(vehicleType),
        isMain = isMain ?: false,
        contract = contract?.mapToDomain(),
        notAllowConfigTitle = notAllowConfigTitle ?: "",
        notAllowConfigMessage = notAllowConfigMessage ?: "",
    )
}

fun ContractEntity.mapToDomain(): Contract {
    return Contract(
        agreed = agreed ?: false,
        contractText = contractText ?: "",
    )
}

/**
 * Copies both fields unchanged, so non-null values survive a round trip with
 * ContractEntity.mapToDomain.
 */
fun Contract.mapToRequest(): ContractEntity {
    return ContractEntity(
        agreed = agreed,
        contractText = contractText,
    )
}

/**
 * isSelected is true only when it equals 1. A missing text becomes empty and a missing value
 * becomes 0.
 */
fun MaxWaitingTimeEntity.mapToDomain(): WaitingTime {
    return WaitingTime(
        text = text ?: "",
        value = value ?: 0,
        isSelected = (isSelected ?: 0) == 1,
    )
}

fun WaitingTime.mapToTextOfCityTour(context: Context): WaitingTime {
    // Changes the text of this object and returns the same object. The value, in minutes, is
    // formatted and inserted into the be_far_waiting string resource.
    text = context.getDateTimeFromMinute(value).let { context.getString(R.string.be_far_waiting, it) }
    return this
}

/**
 * The inverse of VehicleSetEntity.mapToDomain for the flags, writing 1 or 0. befar is
 * never sent back.
 */
fun VehicleSet.mapToRequest(): VehicleSetEntity {
    return VehicleSetEntity(
        id = id,
        informationText,
        informationTitle,
        isBefar = if (isBeFar) 1 else 0,
        isCityTour = if (isBeCityTour) 1 else 0,
        isBeDelivery = if (isBeDelivery) 1 else 0,
        isEnabled = if (isEnabled) 1 else 0,
        isSelected = if (isSelected) 1 else 0,
        vehicleName = vehicleName,
        vehicleType = vehicleType.value,
        isMain = isMain,
        befar = null,
        contract = contract?.mapToRequest()
    )
}

/**
 * assignmentId comes from id. Vehicle sets without a name are skipped.
 */
fun UpdateServiceEntity.mapToDomain(): UpdateServiceData {
    return UpdateServiceData(
        message = message,
        examUrl = examUrl,
        assignmentId = id,
        vehicleType = vehicleType,
        vehicleSets = vehicleSet?.mapNotNull { it.mapToDomain() } ?: emptyList(),
    )
}

fun ExamEntity.mapToDomain(): ExamData {
    return ExamData(
        passed = passed ?: false
    )
}

/**
 * Returns null when the response has no result. Otherwise passed is false unless the result sets
 * it.
 */
fun TestResultEntity.mapToDomain(): ExamData? {
    return result?.mapToDomain()
}
