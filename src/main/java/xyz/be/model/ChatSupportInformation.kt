package xyz.be.model

/**
 * Plain class with non-null fields; equality is by reference.
 */
class ChatSupportInformation (
    val message:String,
    val title:String,
)
