/*
 * Empty class with no properties, so it carries no parsed data.
 */
package xyz.be.remote.model.entity.customer.current_status

class Coupon
