/*
 * Specializes EventListener so each event carries one ScheduleReminderInformation value.
 */
package xyz.be.common.base

import xyz.be.model.schedule.ScheduleReminderInformation

interface ScheduleReminderListener : EventListener<ScheduleReminderInformation>
