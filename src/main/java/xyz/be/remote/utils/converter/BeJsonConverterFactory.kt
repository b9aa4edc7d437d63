/*
 * Retrofit converter factory that decodes responses with the stock Gson converter and encodes
 * request bodies through BeRequestBodyConverter, which also receives the ClientInfoFactory. One
 * Gson instance serves both directions.
 */
package xyz.be.remote.utils.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xyz.be.remote.ClientInfoFactory

class BeJsonConverterFactory(
    private val clientInfoFactory: ClientInfoFactory,
    private val gson: Gson = Gson()
) : Converter.Factory() {
    private val responseFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = responseFactory.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // Typed as Any so one converter class serves every declared type.
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        // Never returns null, so Retrofit picks this converter for every request body type instead
        // of trying later factories.
        return BeRequestBodyConverter(gson, adapter, clientInfoFactory)
    }
}
