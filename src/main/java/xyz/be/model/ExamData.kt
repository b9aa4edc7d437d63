/*
 * Carries a single result: whether the exam was passed.
 */
package xyz.be.model

data class ExamData(
    val passed: Boolean
)
