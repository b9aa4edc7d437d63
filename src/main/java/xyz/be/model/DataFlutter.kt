/*
 * Keeps driver session, profile, order and location values in one process-wide singleton; every
 * property except isVisibleFreeCall starts null, so readers must handle values not yet assigned.
 */
package xyz.be.model

object DataFlutter {
    var engagementId: Int? = null
    var orderId: Int? = null
    var isVisibleFreeCall = true
        /**
         * The renamed getter keeps the property's JVM accessor from clashing with the
         * isVisibleFreeCall() function below.
         */
        @JvmName("isVisibleFreeCallValue") get
    var isDelivery: Int? = null
    var accessToken: String? = null
    var deviceToken: String? = null
    var driverId: Int? = null
    var userName: String? = null
    var driverPhone: String? = null
    var driverEmail: String? = null
    var cityId: Int? = null
    var vehicleType: Int? = null
    var vehicleNo: String? = null
    var dftVanEnable: Boolean? = null
    var dftInAppTopUpEnable: Boolean? = null
    var cooperativeName: String? = null
    var identityNo: String? = null
    var dateOfBirth: String? = null
    var gender: String? = null
    var latitude: Double? = null
    var longitude: Double? = null

    fun isVisibleFreeCall(): Boolean = isVisibleFreeCall
}
