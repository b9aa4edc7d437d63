/*
 * Reads and writes ChatMessageEntity as a JSON object with fourteen fixed keys, using Moshi's
 * streaming reader and writer. Three child adapters are built once in the constructor and shared
 * by every field of the same type: String, boxed Int and the nested MessageEntity. fromJson fills
 * nullable locals from whatever keys appear, then builds the entity in one constructor call.
 * toJson writes the same keys in the same order.
 */
package xyz.be.remote.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatMessageEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatMessageEntity>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must keep the same order. For example, "post_id" is index 6, and "timeTillDisplay" is
   * matched literally in camelCase.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaign_id", "deepindex",
      "flag", "message", "notification_id", "operator_id", "post_id", "show_push",
      "timeTillDisplay", "time_to_live", "title", "engagement_id", "title_ios", "user_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "campaignId")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null can be read into
   * Int? rather than failing as a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "deepindex")

  /**
   * Delegates the nested "message" object to whatever adapter Moshi resolves for MessageEntity.
   */
  private val nullableMessageEntityAdapter: JsonAdapter<MessageEntity?> =
      moshi.adapter(MessageEntity::class.java, emptySet(), "message")

  /**
   * Every field starts null, so a missing key yields null in the entity. If a key repeats, the
   * last value read wins.
   */
  override fun fromJson(reader: JsonReader): ChatMessageEntity {
    var campaignId: String? = null
    var deepindex: Int? = null
    var flag: Int? = null
    var message: MessageEntity? = null
    var notification_id: Int? = null
    var operator_id: Int? = null
    var post_id: Int? = null
    var show_push: Int? = null
    var timeTillDisplay: String? = null
    var time_to_live: Int? = null
    var title: String? = null
    var engagement_id: String? = null
    var title_ios: String? = null
    var user_type: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index from options, or -1 when the next name is not in the list.
      when (reader.selectName(options)) {
        0 -> campaignId = nullableStringAdapter.fromJson(reader)
        1 -> deepindex = nullableIntAdapter.fromJson(reader)
        2 -> flag = nullableIntAdapter.fromJson(reader)
        3 -> message = nullableMessageEntityAdapter.fromJson(reader)
        4 -> notification_id = nullableIntAdapter.fromJson(reader)
        5 -> operator_id = nullableIntAdapter.fromJson(reader)
        6 -> post_id = nullableIntAdapter.fromJson(reader)
        7 -> show_push = nullableIntAdapter.fromJson(reader)
        8 -> timeTillDisplay = nullableStringAdapter.fromJson(reader)
        9 -> time_to_live = nullableIntAdapter.fromJson(reader)
        10 -> title = nullableStringAdapter.fromJson(reader)
        11 -> engagement_id = nullableStringAdapter.fromJson(reader)
        12 -> title_ios = nullableStringAdapter.fromJson(reader)
        13 -> user_type = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value, including nested objects or arrays, must be
          // consumed so the reader lands on the next name.
          reader.skipValue()
        }
      }
    }
    // Fails if the reader is not positioned at the end of the object that beginObject opened.
    reader.endObject()
    // Converts the snake_case locals to the entity's camelCase parameters, for example operator_id
    // to operatorId.
    return ChatMessageEntity(
        campaignId = campaignId,
        deepindex = deepindex,
        flag = flag,
        message = message,
        notificationId = notification_id,
        operatorId = operator_id,
        postId = post_id,
        showPush = show_push,
        timeTillDisplay = timeTillDisplay,
        timeToLive = time_to_live,
        title = title,
        engagementId = engagement_id,
        titleIos = title_ios,
        userType = user_type
    )
  }

  /**
   * Writes all fourteen keys even when values are null. Whether a null appears in the output or
   * its name is dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ChatMessageEntity?) {
    if (value == null) {
      // A null entity is rejected outright. Callers wanting null output wrap this adapter with
      // nullSafe(), which handles null before reaching here.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaign_id")
    nullableStringAdapter.toJson(writer, value.campaignId)
    writer.name("deepindex")
    nullableIntAdapter.toJson(writer, value.deepindex)
    writer.name("flag")
    nullableIntAdapter.toJson(writer, value.flag)
    writer.name("message")
    nullableMessageEntityAdapter.toJson(writer, value.message)
    writer.name("notification_id")
    nullableIntAdapter.toJson(writer, value.notificationId)
    writer.name("operator_id")
    nullableIntAdapter.toJson(writer, value.operatorId)
    writer.name("post_id")
    nullableIntAdapter.toJson(writer, value.postId)
    writer.name("show_push")
    nullableIntAdapter.toJson(writer, value.showPush)
    writer.name("timeTillDisplay")
    nullableStringAdapter.toJson(writer, value.timeTillDisplay)
    writer.name("time_to_live")
    nullableIntAdapter.toJson(writer, value.timeToLive)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("engagement_id")
    nullableStringAdapter.toJson(writer, value.engagementId)
    writer.name("title_ios")
    nullableStringAdapter.toJson(writer, value.titleIos)
    writer.name("user_type")
    nullableIntAdapter.toJson(writer, value.userType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChatMessageEntity)"
}
