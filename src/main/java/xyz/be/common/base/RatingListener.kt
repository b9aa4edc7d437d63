/*
 * Specializes EventListener to Int, so each event carries one number.
 */
package xyz.be.common.base

interface RatingListener : EventListener<Int>
