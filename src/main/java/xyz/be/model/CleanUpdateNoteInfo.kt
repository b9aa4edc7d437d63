package xyz.be.model

/**
 * The customer updated the note of a clean booking: the trip whose detail should be shown again.
 */
data class CleanUpdateNoteInfo(val engagementId: Int)
