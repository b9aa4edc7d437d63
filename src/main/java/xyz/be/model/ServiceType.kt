/*
 * Numbers each service kind from 1 to 5 through its value field.
 */
package xyz.be.model

enum class ServiceType(val value: Int) {
    BE_TRANSPORT(1),
    BE_DELIVERY(2),
    BE_FAR(3),
    BE_CITY_TOUR(4),
    BE_PREMIUM(5)
}
