/*
 * Holds a face-check result; isSuccess and errorCode are mutable and nullable, and default to
 * false and 0.
 */
package xyz.be.model

data class FaceRecognize(
        val title: String,
        val content: String,
        val status: Int,
        val checkingId: Int,
        val isLimit: Boolean,
        val isPassed: Boolean,
        var isSuccess: Boolean? = false,
        var errorCode: Int? = 0,
)
