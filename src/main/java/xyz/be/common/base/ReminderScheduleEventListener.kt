/*
 * Typed listener whose onEvent is given a ScheduledRideInfo object.
 */
package xyz.be.common.base

import xyz.be.model.ScheduledRideInfo

interface ReminderScheduleEventListener : EventListener<ScheduledRideInfo>
