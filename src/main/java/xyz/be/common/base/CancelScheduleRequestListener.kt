/*
 * Specializes EventListener so each event carries a ScheduleCancelUpdateInfo value.
 */
package xyz.be.common.base

import xyz.be.model.schedule.ScheduleCancelUpdateInfo

interface CancelScheduleRequestListener : EventListener<ScheduleCancelUpdateInfo>
