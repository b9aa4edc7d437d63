/*
 * Holds one face-match response: request id, match, score, confidence and URI.
 */
package xyz.be.model

data class FaceRecognizeResult(
        val requestId: String,
        val match: Int,
        val matchScore: Int,
        val conf: Int,
        val uri: String
)
