/*
 * Has no fields or members, so Gson binds no JSON keys into it.
 */
package xyz.be.remote.model.entity.customer.transport_accept_request_ride

class Coupon {
}
