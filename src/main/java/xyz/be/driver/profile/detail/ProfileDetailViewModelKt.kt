/*
 * Request type codes that updateProfileApi uses to choose which field changes.
 */
package xyz.be.driver.profile.detail

const val UPDATE_NAME = 0

const val UPDATE_EMAIL = 1

const val UPDATE_PHONE = 2
