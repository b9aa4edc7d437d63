/*
 * Copies a last-engagement rider's name and phone into the domain Rider.
 */
package xyz.be.repository.mapping

import xyz.be.model.Rider

fun xyz.be.remote.model.entity.customer.current_status.last_engagement.Rider.mapToDomain(): Rider {
    return Rider(name = name, phoneNo = phoneNo)
}
