/*
 * Turns a Retrofit request value into a UTF-8 JSON request body. A value that is a client request
 * is first turned into a JSON tree. Fields from a client info object are merged into that tree,
 * and it is written through Gson's JsonObject adapter. Any other value goes straight through the
 * supplied type adapter. Output is buffered in memory and handed to OkHttp as one byte string.
 */
package xyz.be.remote.utils.converter

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.model.request.BeClientRequest

internal class BeRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>,
    private val clientInfoFactory: ClientInfoFactory
) : Converter<T, RequestBody> {

    companion object {
        private val utf8Charset = Charset.forName("UTF-8")
        private val jsonMediaType = "application/json; charset=UTF-8".toMediaType()
        private val jsonObjectTypeToken = TypeToken.get(JsonObject::class.java)
    }

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), utf8Charset)
        val jsonWriter = gson.newJsonWriter(writer)
        if (value is BeClientRequest) {
            // Client requests carry the client info fields alongside their own body
            val jsonBody = adapter.toJsonTree(value).asJsonObject
            // Client info is fetched from the factory on every conversion rather than held by the
            // converter.
            val clientInfo = clientInfoFactory.create()
            // addProperty replaces any field of the same name already in the tree, so these keys
            // win over the request's own serialized fields.
            jsonBody.addProperty("access_token", clientInfo.accessToken)
            jsonBody.addProperty("device_token", clientInfo.deviceToken)
            jsonBody.addProperty("operator_token", clientInfo.operatorToken)
            jsonBody.addProperty("locale", clientInfo.locale)
            jsonBody.addProperty("client_id", clientInfo.clientId)
            jsonBody.addProperty("device_type", clientInfo.deviceType)
            jsonBody.addProperty("device_name", clientInfo.deviceName)
            jsonBody.addProperty("login_type", clientInfo.loginType)
            jsonBody.addProperty("app_version", clientInfo.appVersionCode)
            jsonBody.addProperty("version", clientInfo.appVersionName)
            jsonBody.addProperty("os_version", clientInfo.osVersionCode)
            gson.getAdapter(jsonObjectTypeToken).write(jsonWriter, jsonBody)
        } else {
            adapter.write(jsonWriter, value)
        }
        // Closing the JSON writer flushes the stream writer into the buffer, so reading the buffer
        // before this could give an incomplete body.
        jsonWriter.close()
        return RequestBody.create(jsonMediaType, buffer.readByteString())
    }
}
