/*
 * Reads and writes TipInformationEntity as a JSON object with four optional keys. One JSON key
 * feeds a property under a different name: "driver_earning_url" maps to link in both directions.
 * Unknown keys are skipped when reading, and all four keys are written in fixed order.
 */
package xyz.be.remote.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TipInformationEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TipInformationEntity>() {
  /**
   * The order of these names fixes the indices 0 to 3 matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("flag", "content",
      "driver_earning_url", "noti")

  /**
   * The boxed Integer adapter lets a JSON null for "flag" become a null Int instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "flag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  /**
   * Missing keys leave their local null. For example, {"flag":2} produces flag 2 and null content,
   * link and noti.
   */
  override fun fromJson(reader: JsonReader): TipInformationEntity {
    var flag: Int? = null
    var content: String? = null
    var driverEarningUrl: String? = null
    var noti: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> flag = nullableIntAdapter.fromJson(reader)
        1 -> content = nullableStringAdapter.fromJson(reader)
        // The value is held under driverEarningUrl and handed to the entity's link parameter.
        2 -> driverEarningUrl = nullableStringAdapter.fromJson(reader)
        3 -> noti = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value keeps the reader aligned for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TipInformationEntity(
        flag = flag,
        content = content,
        link = driverEarningUrl,
        noti = noti
    )
  }

  /**
   * Null entities are rejected, so nullable use needs nullSafe(). Each property is written under
   * its JSON key, so the output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value: TipInformationEntity?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flag")
    nullableIntAdapter.toJson(writer, value.flag)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("driver_earning_url")
    // Writes link back under "driver_earning_url", mirroring the read mapping so the round trip
    // keeps the URL.
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("noti")
    nullableStringAdapter.toJson(writer, value.noti)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TipInformationEntity)"
}
