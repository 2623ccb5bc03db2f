package app.network.client

import api.ApiService
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The one HTTP path to the outside services. Every request, SOAP through ApiService and AEPS
 * through HttpClient, goes through [client]. When the system property [SERVER_PROPERTY] is set
 * (for example "http://127.0.0.1:8080"), the scheme, host and port of each request URL are
 * replaced by its value; unset, URLs stand as written.
 */
object AiCoroutineFactory {
    const val SERVER_PROPERTY = "ralvilio.server"
    const val BASE_URL = "https://www.service.example/mRechargeWSA/"

    @JvmStatic
    fun redirect(url: HttpUrl): HttpUrl {
        val server = System.getProperty(SERVER_PROPERTY)?.trim()
        if (server.isNullOrEmpty()) return url
        val target = (if (server.contains("://")) server else url.scheme + "://" + server).toHttpUrl()
        return url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
    }

    @JvmField
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().url(redirect(chain.request().url)).build()) }
        .connectTimeout(1L, TimeUnit.MINUTES)
        .readTimeout(1L, TimeUnit.MINUTES)
        .writeTimeout(1L, TimeUnit.MINUTES)
        .build()

    // Bodies travel as plain text both ways (the SOAP envelope out, the SOAP answer back).
    private object TextConverters : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null

        override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
            if (type == String::class.java) Converter<String, RequestBody> { it.toRequestBody("text/plain; charset=utf-8".toMediaType()) } else null
    }

    @JvmStatic
    fun create(): ApiService = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(TextConverters)
        .build()
        .create(ApiService::class.java)

    @JvmField
    val workerLazy: Lazy<ApiService> = lazy { create() }
}
