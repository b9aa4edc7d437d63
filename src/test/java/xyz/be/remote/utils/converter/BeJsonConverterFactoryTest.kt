/*
 * Calls BeJsonConverterFactory's request and response converters directly, with no HTTP traffic.
 * The request converter must merge the ClientInfo session fields into a request object's JSON. The
 * response converter must read the API's snake_case names into an entity. The Retrofit instance
 * only satisfies the factory's parameters, and no call is made to its base URL.
 */
package xyz.be.remote.utils.converter

import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Converter
import retrofit2.Retrofit
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.model.entity.GetHelpUrlEntity
import xyz.be.remote.model.request.favoriteDestination.ToggleDestinationRequest

class BeJsonConverterFactoryTest {
    /**
     * Each field has a distinct value, so every assertion shows which ClientInfo field landed
     * under which JSON key.
     */
    private val clientInfo = ClientInfo(
        "token-1", "device-1", "op-1", "client-1", "vi", "0", "Pixel", 1, "2.1.53", 553, 35
    )
    private val factory = BeJsonConverterFactory(object : ClientInfoFactory {
        override fun create() = clientInfo
    })
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()

    @Test
    fun everyClientRequestCarriesTheSessionBesideItsOwnFields() {
        // The factory returns a converter typed with a wildcard, so it is cast to the request type
        // it was asked for.
        @Suppress("UNCHECKED_CAST")
        val converter = factory.requestBodyConverter(
            ToggleDestinationRequest::class.java, emptyArray(), emptyArray(), retrofit
        ) as Converter<ToggleDestinationRequest, okhttp3.RequestBody>
        // The request body is written into an okio Buffer so it can be read back as UTF-8 and
        // parsed.
        val buffer = Buffer().also { converter.convert(ToggleDestinationRequest(7, 1))!!.writeTo(it) }
        val json = JsonParser.parseString(buffer.readUtf8()).asJsonObject

        // The constructor values 7 and 1 must appear under destination_id and status, next to the
        // session keys.
        assertEquals(7, json["destination_id"].asInt)
        assertEquals(1, json["status"].asInt)
        assertEquals("token-1", json["access_token"].asString)
        assertEquals("device-1", json["device_token"].asString)
        assertEquals(553, json["app_version"].asInt)
        assertEquals("2.1.53", json["version"].asString)
    }

    @Test
    fun responseParsesUnderTheApiNames() {
        val converter = factory.responseBodyConverter(GetHelpUrlEntity::class.java, emptyArray(), retrofit)!!
        // The data field is a plain string, and it must land in the entity's data property
        // unchanged.
        val body = """{"flag": 143, "message": "ok", "data": "https://help"}"""
            .toResponseBody("application/json".toMediaType())
        val entity = converter.convert(body) as GetHelpUrlEntity

        assertEquals(143, entity.flag)
        assertEquals("ok", entity.message)
        assertEquals("https://help", entity.data)
    }
}
