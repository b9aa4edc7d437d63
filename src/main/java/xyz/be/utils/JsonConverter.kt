package xyz.be.utils

/**
 * Json 转换接口
 */
interface JsonConverter {
    // 对象转 Json
    fun convertToJson(obj: Any): String

    // Json 转对象
    fun <T> convertToObject(json: String, clazz: Class<T>): T?
}
