/*
 * Declares fetching the training course as a single string.
 */
package xyz.be.repository

import xyz.be.utils.Result

interface TrainingRepository {
    fun retrieveCourse(): Result<String>
}
