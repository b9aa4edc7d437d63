/*
 * Builds Koin modules that each register one Retrofit service interface as a lazily created
 * singleton bound to its base URL. createRemoteServices pairs every interface with a URL and hands
 * each pair to createRemoteService, which builds an OkHttpClient around the injected
 * BeServiceInterceptor and a JSON converter taking the injected ClientInfoFactory. Both of those
 * must therefore be registered in Koin before any service here is resolved. The system property
 * "be.backend.url" can redirect every service to another host while keeping its path.
 */
package xyz.be.remote.di

import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import unnamed.DefaultHeadersInterceptor
import xyz.be.remote.AutosService
import xyz.be.remote.BUPService
import xyz.be.remote.BeLaterService
import xyz.be.remote.BeMapService
import xyz.be.remote.BeMapV2Service
import xyz.be.remote.BeNowServices
import xyz.be.remote.ChatServices
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.ContractService
import xyz.be.remote.DPDriverHandlerServices
import xyz.be.remote.DPHandlerService
import xyz.be.remote.DriverService
import xyz.be.remote.FoodService
import xyz.be.remote.FreeCallService
import xyz.be.remote.GatewayServices
import xyz.be.remote.MarketPlaceService
import xyz.be.remote.MerchantService
import xyz.be.remote.PhotoServices
import xyz.be.remote.ProfileService
import xyz.be.remote.SamplingServices
import xyz.be.remote.SocialChatServices
import xyz.be.remote.TrainingServices
import xyz.be.remote.TransportContractServices
import xyz.be.remote.utils.AmpService
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.remote.utils.network.BeServiceInterceptor
import java.util.concurrent.TimeUnit

/**
 * Each entry becomes its own module and client, even where URLs repeat, as with the two dp-handler
 * interfaces. Retrofit rejects a base URL that does not end in "/", so each URL keeps its trailing
 * slash.
 */
fun createRemoteServices(): List<Module> {
    return listOf(
        createRemoteService<AutosService>("https://gw.example/api/v1/autos/"),
        createRemoteService<DPHandlerService>("https://gw.example/api/v1/dp-handler/"),
        createRemoteService<DPDriverHandlerServices>("https://gw.example/api/v1/dp-handler/"),
        createRemoteService<ContractService>("https://gw.example/api/v1/e-contracts/"),
        createRemoteService<BeNowServices>("https://gw.example/api/v1/now/"),
        createRemoteService<BeMapService>("https://gw.example/api/v1/map-services/"),
        createRemoteService<BeMapV2Service>("https://gw.example/api/v1/map-services/"),
        createRemoteService<DriverService>("https://gw.example/api/v1/driver/"),
        createRemoteService<BUPService>("https://gw.example/api/v1/user-payment/"),
        createRemoteService<AmpService>("https://storage.googleapis.com/"),
        createRemoteService<ProfileService>("https://gw.example/api/v1/autos/"),
        createRemoteService<ChatServices>("https://gw.example/api/v1/chat/"),
        createRemoteService<SocialChatServices>("https://gw.example/api/v1/social-chat/"),
        createRemoteService<FoodService>("https://gw.example/api/v1/autos/food/"),
        createRemoteService<TrainingServices>("https://gw.example/api/v1/driver-api-gateway/training/"),
        createRemoteService<SamplingServices>("https://gw.example/api/v1/sampling/app/driver/"),
        createRemoteService<GatewayServices>("https://gw.example/api/v1/driver-api-gateway/"),
        createRemoteService<PhotoServices>("https://saas.example/photo/prod/"),
        createRemoteService<MarketPlaceService>("https://gw.example/api/v1/marketplace/"),
        createRemoteService<MerchantService>("https://gw.example/api/v1/merchant-gateway/"),
        createRemoteService<TransportContractServices>("https://gw.example/api/v1/autos/"),
        createRemoteService<BeLaterService>("https://gw.example/api/v1/be-later/"),
        createRemoteService<FreeCallService>("https://gw.example/"),
    )
}

/**
 * Application interceptors run in the order added: default headers first, then the service
 * interceptor. Network interceptors see the request as it goes on the wire. Each call creates a
 * new builder, so no client or connection pool is shared between services.
 */
private fun createOkHttpClient(interceptor: BeServiceInterceptor): OkHttpClient {
    return OkHttpClient.Builder()
        .addInterceptor(DefaultHeadersInterceptor())
        .addInterceptor(interceptor)
        .addNetworkInterceptor(HttpLoggingInterceptor().apply {
            // Level NONE makes this interceptor log nothing; raise the level to see traffic.
            level = HttpLoggingInterceptor.Level.NONE
        }).addNetworkInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        })
        .addNetworkInterceptor(StethoInterceptor())
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
}

/**
 * The function must be inline for T to be reified, which lets T::class.java be read at runtime.
 */
private inline fun <reified T : Any> createRemoteService(serviceUrl: String): Module {
    return module {
        // The lambda runs once, on the first get<T>(), and its result is reused afterwards.
        single<T> {
            Retrofit.Builder()
                .client(createOkHttpClient(get<BeServiceInterceptor>()))
                .baseUrl(System.getProperty("be.backend.url")?.let { serviceUrl.replace(Regex("^https://[^/]+/"), it) } ?: serviceUrl)
                .addConverterFactory(BeJsonConverterFactory(get<ClientInfoFactory>()))
                .build()
                .create(T::class.java)
        }
    }
}
