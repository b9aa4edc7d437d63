/*
 * Runs ApiServiceHandler.callSync inside ResultResolver.resolve on a canned BaseEntity and checks
 * the Result by the entity's flag. Flag 144 gives an Error holding a BeApiErrorException with that
 * flag, the server text and the raw JSON. Flag 101 calls the unauthenticated listener and gives a
 * BeUnAuthenticatedException. Flag 143 gives a Success carrying the very same entity.
 */
package xyz.be.repository.utils

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import xyz.be.common.exception.BeApiErrorException
import xyz.be.common.exception.BeUnAuthenticatedException
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.utils.JsonConverter
import xyz.be.utils.Result

class ApiServiceHandlerTest {
    /**
     * A Gson-backed converter handed to the handler; the rawJson assertion below is written for
     * Gson's compact form, where the field reads "flag":144 with no space.
     */
    private val json = object : JsonConverter {
        override fun convertToJson(obj: Any): String = Gson().toJson(obj)
        override fun <T> convertToObject(json: String, clazz: Class<T>): T? = Gson().fromJson(json, clazz)
    }
    private val handler = ApiServiceHandler(json)
    private val resolver = ResultResolver()

    @Test
    fun anErrorFlagBecomesTheAppsApiErrorWithTheServerMessage() {
        val result = resolver.resolve { handler.callSync { BaseEntity(flag = 144, error = "Ride already taken") } }

        val error = (result as Result.Error).throwable as BeApiErrorException
        assertEquals(144, error.flag)
        assertEquals("Ride already taken", error.message)
        assertTrue(error.rawJson.contains("\"flag\":144"))
    }

    @Test
    fun anInvalidTokenSignsOutAndFails() {
        var signedOut = false
        handler.setOnUnAuthenticatedListener { signedOut = true }

        val result = resolver.resolve { handler.callSync { BaseEntity(flag = 101) } }

        assertTrue(signedOut)
        assertTrue((result as Result.Error).throwable is BeUnAuthenticatedException)
    }

    @Test
    fun aNonErrorFlagPassesTheResponseThrough() {
        val entity = BaseEntity(flag = 143, message = "ok")

        // assertSame means the handler must hand back this exact instance, not an equal copy.
        assertSame(entity, (resolver.resolve { handler.callSync { entity } } as Result.Success).data)
    }
}
