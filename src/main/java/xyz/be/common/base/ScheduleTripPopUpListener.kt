/*
 * Specializes EventListener so each event carries one ScheduleTripPopUp value.
 */
package xyz.be.common.base

import xyz.be.model.schedule.ScheduleTripPopUp

interface ScheduleTripPopUpListener : EventListener<ScheduleTripPopUp>
