/*
 * Flattens a KYC customer response into one KYC value, taking the first front-ID and face image
 * URLs and turning the progress counts into text.
 */
package xyz.be.repository.mapping

import xyz.be.model.KYC
import xyz.be.remote.model.entity.kyc.KycCustomerEntity

fun KycCustomerEntity.mapToDomain():KYC {
    this.let {
        return KYC(
            flag = it.flag,
            frontIdCardUrl = it.kyc?.images?.frontIdCard?.firstOrNull(),
            faceUrl = it.kyc?.images?.face?.firstOrNull(),
            userName = it.kyc?.userName,
            totalCOD = "${it.kyc?.totalCodCompleted ?: 0}/${it.kyc?.totalCod ?: 0}",
            totalOrder = "${it.kyc?.totalOrderSuccess ?: 0}/${it.kyc?.totalOrderCompleted ?: 0}",
            avatar = "",
            isEmptyImage = it.kyc?.isEmptyImage,
            noteContent = it.kyc?.noteContent,
            userImage = it.kyc?.userImage
        )
    }
}
