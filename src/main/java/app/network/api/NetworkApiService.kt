/*
 * Makes outgoing service calls and turns each HTTP answer into an ApiResponse holding either
 * parsed JSON or an error message. Both fetch methods check that the active network has internet,
 * log the method name with the session's member code, make the call, then cut the outermost JSON
 * object out of the body with extractJsonObject and parse it. Other failures, parse errors
 * included, come back as an error ApiResponse, while coroutine cancellation is rethrown. Small
 * helpers also obtain a KeyAgreement and point a media retriever or extractor at a
 * ParcelFileDescriptor.
 */
package app.network.api

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.ParcelFileDescriptor
import app.ui.UserSession
import app.menu.ApiResponse
import app.network.client.AiCoroutineFactory
import api.ServiceType
import app.util.AppLog
import app.util.SoapRequestBuilder
import com.ralvilio.R
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.KeyAgreement
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject

/**
 * Calls the outside services and turns each answer into an ApiResponse.
 */
class NetworkApiService {

    companion object {
        // Returns the text from the first '{' to the last '}', or null if it cannot be cut out
        @JvmStatic
        fun extractJsonObject(text: String): String? {
            // For "ok {"a":1} end", '{' is at 3 and the last '}' at 9, so substring(3, 10) gives
            // {"a":1}; text lacking either brace returns null.
            return try {
                val startIndex = text.indexOf("{")
                val endIndex = text.lastIndexOf("}")
                if (startIndex != -1 && endIndex != -1) {
                    text.substring(startIndex, endIndex + 1)
                } else null
            } catch (_: Exception) {
                null
            }
        }


    }

    @Throws(NoSuchAlgorithmException::class)
    fun b(algorithm: String?, provider: Provider?): Any? {
        // With no provider, KeyAgreement searches the installed providers; otherwise it uses the
        // one given, and either way an unsupported algorithm throws NoSuchAlgorithmException.
        if (provider == null) {
            return KeyAgreement.getInstance(algorithm)
        }
        return KeyAgreement.getInstance(algorithm, provider)
    }

    fun j(retriever: MediaMetadataRetriever, source: Any?) {
        // source must be a ParcelFileDescriptor; any other type throws ClassCastException.
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    @Throws(IOException::class)
    fun k(extractor: MediaExtractor, source: Any?) {
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    // Calls a SOAP method through the worker call chosen by type
    suspend fun fetchSoapResponse(
        context: Context,
        tag: String,
        getParam: String,
        type: ServiceType
    ): ApiResponse {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            // True only when there is an active network whose capabilities report internet; a
            // missing network or missing capabilities gives false.
            val hasInternet = network?.let { connectivityManager.getNetworkCapabilities(it) }?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

            if (!hasInternet) {
                // Returned before a request is built, so an offline call is never logged.
                return ApiResponse(errorMessage = "Network Error:\n😔😔😔 Internet not available, please connect internet}")
            }

            val request = SoapRequestBuilder.build(tag, getParam)
            if (request == null) {
                return ApiResponse(errorMessage = context.getString(R.string.exc_soap_error))
            }

            AppLog.log("API", mapOf("MethodName" to getParam, "MemCode" to UserSession.INSTANCE.memberCode))

            // Ordinals 0, 1 and 2 each pick their own worker call; every later ServiceType
            // constant goes to processOther.
            val response = when (type.ordinal) {
                0 -> AiCoroutineFactory.create().processZero(request)
                1 -> AiCoroutineFactory.create().processOne(request)
                2 -> AiCoroutineFactory.create().processTwo(request)
                else -> AiCoroutineFactory.create().processOther(request)
            }
            if (response.isSuccessful) {
                // A null body becomes empty text with no braces and so yields the invalid-format
                // error; braces around text that is not valid JSON make JSONObject throw, which
                // the catch reports as EXC API.
                extractJsonObject(response.body() ?: "")?.let { json ->
                    ApiResponse(responseJson = JSONObject(json))
                } ?: ApiResponse(errorMessage = "API: Invalid response format")
            } else {
                // Non-success replies carry the HTTP status code and message from the underlying
                // response.
                val raw = response.raw()
                ApiResponse(errorMessage = "API Error: ${raw.code}\n${raw.message}")
            }
        } catch (e: Exception) {
            // Every failure other than cancellation is returned as an ApiResponse; cancellation is
            // rethrown so it reaches the caller.
            if (e is CancellationException) throw e
            ApiResponse(errorMessage = "EXC API: ${e.message}")
        }
    }

    // Calls an API method directly through the shared worker
    suspend fun fetchApiResponse(
        context: Context,
        endpoint: String,
        jsonBody: String
    ): ApiResponse {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val hasInternet = network?.let { connectivityManager.getNetworkCapabilities(it) }?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

            if (!hasInternet) {  return ApiResponse(errorMessage = "Network Error:\n😔😔😔 Internet not available, please connect internet}") }

            AppLog.log("API", mapOf("MethodName" to endpoint, "MemCode" to UserSession.INSTANCE.memberCode))

            // The worker is created on first access and the same one is reused for every later
            // call.
            val worker = AiCoroutineFactory.workerLazy.value
            val response = worker.fetchApi(endpoint, jsonBody)

            if (response.isSuccessful) {
                extractJsonObject(response.body() ?: "")?.let { json ->
                    ApiResponse(responseJson = JSONObject(json))
                } ?: ApiResponse(errorMessage = "API: Invalid response format")
            } else {
                val raw = response.raw()
                ApiResponse(errorMessage = "API Error: ${raw.code} \n ${raw.message}")
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResponse(errorMessage = "EXC API: ${e.message}")
        }
    }
}
