/*
 * Declares an empty class with no properties or methods to read.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

class ReturnObj
