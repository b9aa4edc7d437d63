package xyz.be.repository.autos

import xyz.be.remote.model.request.UpdateProfileRequest

suspend fun ProfileRepositoryImpl.updateProfileLambda(
    phone: String?,
    name: String?,
    email: String?,
) = phone?.let { pn ->
    // Leading zeros are dropped and the country code is put in front
    userConfig.phoneCountryCode.let { pcc ->
        pcc to "$pcc${pn.replaceFirst("^0+".toRegex(), "")}"
    }
}.let {
    // With code "44" and phone "0123", phoneNo is "44123". A null phone leaves both phone fields
    // null.
    service.updateProfileAsync(UpdateProfileRequest(
        name = name,
        email = email,
        phoneNo = it?.second,
        countryCode = it?.first
    ))
}
