package xyz.be.repository.mapping

import xyz.be.model.KYC
import xyz.be.remote.model.entity.kyc.KycCustomerEntity

fun KycCustomerEntity.mapToDomain():KYC {
    this.let {
        // Only the first image of each kind is kept. Missing counts show as 0 in the "a/b"
        // strings, for example "0/5".
        return KYC(
            slideShowAuthentication = it.flag,
            frontIdCard = it.kyc?.images?.frontIdCard?.firstOrNull(),
            userImage = it.kyc?.images?.face?.firstOrNull(),
            userName = it.kyc?.userName,
            totalOrderCodSuccess = "${it.kyc?.totalCodCompleted ?: 0}/${it.kyc?.totalCod ?: 0}",
            totalOrderSuccess = "${it.kyc?.totalOrderSuccess ?: 0}/${it.kyc?.totalOrderCompleted ?: 0}",
            orderDetail = "",
            isEmptyImage = it.kyc?.isEmptyImage,
            nodeConent = it.kyc?.noteContent,
            img = it.kyc?.userImage
        )
    }
}
