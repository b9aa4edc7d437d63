/*
 * Lists the app types, each with a wire value, a path segment used in call API URLs and a gateway
 * name.
 */
package xyz.be.be_call

enum class BeCallAppType(val value: String) {
    CUSTOMER("customer"),
    DRIVER("driver"),
    MERCHANT_FOOD("merchant_food");

    /**
     * BeCallAPI puts this into paths, so CUSTOMER gives /api/v1/be-tele/user/end_call.
     */
    val appPath: String
        get() {
            return when (this) {
                CUSTOMER -> "user"
                DRIVER -> "driver"
                MERCHANT_FOOD -> "merchant"
            }
        }

    val gateway: String
        get() {
            return when (this) {
                CUSTOMER -> "be-customer-gw"
                DRIVER -> "be-driver-api-gateway"
                MERCHANT_FOOD -> "be-merchant-gateway/v2/merchant"
            }
        }

}
