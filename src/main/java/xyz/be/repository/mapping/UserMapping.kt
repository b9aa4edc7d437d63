package xyz.be.repository.mapping

import xyz.be.model.User
import xyz.be.remote.model.entity.login.LoginEntity
import xyz.be.repository.model.OtpModel

/**
 * Maps a login response to User. When login is null every field takes its default (0, "", false).
 * The token falls back to the top-level accessToken before "".
 */
fun LoginEntity.mapToDomain(): User {
    return User(
        userId = login?.userId ?: 0,
        accessToken = login?.accessToken ?: accessToken ?: "",
        phoneNo = login?.phoneNo ?: "",
        userName = login?.userName ?: "",
        driverRating = login?.driverRating ?: 0.0f,
        userImage = login?.userImage ?: "",
        userEmail = login?.userEmail ?: "",
        dftVanEnable = login?.dftVanEnable ?: false,
        dftInappTopupEnable = login?.dftInappTopupEnable ?: false,
        isProDriver = login?.isProDriver ?: false,
        driverProImageUrl = login?.driverProImageUrl ?: "",
        city = login?.city ?: 0,
    )
}

/**
 * isNewDriver is always -1 here. Blocked and suspended are true only for exactly 1, so null or
 * other values read as false. Reason and cooperative name stay null.
 */
fun LoginEntity.getOtpModel(): OtpModel {
    return OtpModel(
        isNewDriver = -1,
        id = login?.userId ?: 0,
        accessToken = login?.accessToken ?: accessToken ?: "",
        phoneNumber = login?.phoneNo ?: "",
        userEmail = login?.userEmail ?: "",
        userName = login?.userName ?: "",
        driverRating = login?.driverRating ?: 0f,
        userImage = login?.userImage ?: "",
        dftVanEnable = login?.dftVanEnable ?: false,
        dftInappTopupEnable = login?.dftInappTopupEnable ?: false,
        vehicleType = login?.vehicleType ?: 0,
        customerCity = login?.city ?: 0,
        vehicleNo = login?.vehicleNo ?: "",
        driverBlocked = login?.driverBlocked == 1,
        driverSuspended = login?.driverSuspended == 1,
        driverBlockedReason = login?.driverBlockedReason,
        cooperativeName = login?.cooperativeName,
        nationalCode = login?.identityNo ?: "",
        birthDate = login?.dateOfBirth ?: "",
        gender = login?.gender ?: "",
    )
}
