package xyz.be.model

/**
 * Every field is nullable; readers must handle each being absent.
 */
class ChatMessage (
    val title:String?,
    val message:String?,
    val engagementId:String?,
)
