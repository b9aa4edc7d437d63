/*
 * Specializes EventListener so each event carries a whole WorkingLocation list.
 */
package xyz.be.common.base

import xyz.be.model.clean_working_location.WorkingLocation

interface RegisterWorkingLocationListener : EventListener<List<WorkingLocation>>
