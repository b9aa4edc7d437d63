/*
 * Specializes EventListener so each event carries a whole WorkingDay list.
 */
package xyz.be.common.base

import xyz.be.model.clean_working_location.WorkingDay

interface RegisterWorkingShiftListener : EventListener<List<WorkingDay>>
