/*
 * Implements JsonConverter on one shared Gson instance and swallows every exception, so a failed
 * write gives an empty string and a failed read gives null.
 */
package xyz.be.driver.util

import com.google.gson.Gson

import xyz.be.utils.JsonConverter

class BeJsonConverter : JsonConverter {

    val gson = Gson()

    override fun convertToJson(obj: Any): String {
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Callers can't tell a parse failure apart from JSON that holds only null, since both come
     * back as null.
     */
    override fun <T> convertToObject(json: String, clazz: Class<T>): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

}
