/*
 * Reads and writes MessageEntity as a JSON object holding one optional "chat_message" string.
 */
package xyz.be.remote.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessageEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageEntity>() {
  /**
   * Index 0 is the only match, and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chat_message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "chatMessage")

  /**
   * Unknown keys are skipped. If "chat_message" is absent or null, chatMessage stays null, and an
   * empty object yields a MessageEntity with null text.
   */
  override fun fromJson(reader: JsonReader): MessageEntity {
    var chatMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> chatMessage = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageEntity(
        chatMessage = chatMessage
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageEntity?) {
    if (value == null) {
      // Nulls must be handled by wrapping this adapter with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chat_message")
    nullableStringAdapter.toJson(writer, value.chatMessage)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MessageEntity)"
}
