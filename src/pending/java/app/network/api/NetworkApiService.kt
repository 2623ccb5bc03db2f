package app.network.api

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.lifecycle.y0_2
import app.ui.UserSession
import app.menu.ApiResponse
import app.network.client.AiCoroutineFactory
import app.network.client.ServiceType
import app.util.AppLog
import app.util.SoapRequestBuilder
import c7.r7_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.e9_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.i7_2
import com.ralvilio.R
import app.misc.mg_2
import app.misc.zg
import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.KeyAgreement
import m4.a
import org.json.JSONObject
import q0.x_2
import r4.b0_2
import x4.m_2

class NetworkApiService() : a, mg_2, b0_2, ca.e_2, i7_2, u6.c_2, v9.j_2, m_2 {

    // Picks the implementation for the running API level; the instance is not kept
    constructor(view: View) : this() {
        // The branch is chosen at runtime, so the API 30+ class is only touched on devices that
        // have it.
        if (Build.VERSION.SDK_INT >= 30) {
            x_2(view)
        } else {
            l.m_2(view)
        }
    }

    companion object {
        // Returns the text from the first '{' to the last '}', or null if it cannot be cut out
        @JvmStatic
        fun extractJsonObject(text: String): String? {
            return try {
                val startIndex = text.indexOf("{")
                val endIndex = text.lastIndexOf("}") + 1
                if (startIndex != -1 && endIndex != -1) {
                    text.substring(startIndex, endIndex)
                } else null
            } catch (_: Exception) {
                null
            }
        }


    }

    // No-op cache: nothing is written and nothing is found
    override fun a(key: i4.e_2?, writer: id.m_2?) {}

    override fun e(key: i4.e_2?): File? {
        return null
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun b(algorithm: String?, provider: Provider?): Any? {
        // A null provider falls back to the highest-priority installed provider that supports the
        // algorithm.
        if (provider == null) {
            return KeyAgreement.getInstance(algorithm)
        }
        return KeyAgreement.getInstance(algorithm, provider)
    }

    override fun c(o: Any?): String? {
        return (o as e9_2).r
    }

    override fun d(o: Any?): Any? {
        val source = o as zg
        val result = pb.a(source.r, source.s, source.t, source.u, null)
        val children = source.x
        r7_2.a(children ?: ArrayList(), l.m_2(3))
        return result
    }

    override fun g(container: y0_2): Any? {
        return rb.g_2(container.a(lb.f_2::class.java) as lb.f_2)
    }

    override fun j(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    @Throws(IOException::class)
    override fun k(extractor: MediaExtractor, source: Any?) {
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    // Selection is 0 when neither version exists, -1 when the local one is at least as new, else 1
    override fun m(context: Context?, moduleId: String?, versions: u6.b_2): a4.d_2 {
        val result = a4.d_2()
        result.a = versions.c(context, moduleId)
        val remoteVersion = versions.a(context, moduleId, true)
        result.b = remoteVersion
        val localVersion = result.a
        // For example, local 3 and remote 3 gives -1, while local 2 and remote 5 gives 1.
        result.c = if (localVersion == 0 && remoteVersion == 0) {
            0
        } else if (localVersion >= remoteVersion) {
            -1
        } else {
            1
        }
        return result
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
            // This is false when there is no active network or it lacks the internet capability.
            // Both cases return early, before any request is built.
            val hasInternet = network?.let { connectivityManager.getNetworkCapabilities(it) }?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

            if (!hasInternet) {
                return ApiResponse(errorMessage = "Network Error:\n😔😔😔 Internet not available, please connect internet}")
            }

            val request = SoapRequestBuilder.build(tag, getParam)
            if (request == null) {
                return ApiResponse(errorMessage = context.getString(R.string.exc_soap_error))
            }

            AppLog.log("API", mapOf("MethodName" to getParam, "MemCode" to UserSession.memberCode2))

            // The mapping depends on the declaration order of ServiceType, so reordering its
            // constants changes which call is made.
            val response = when (type.ordinal) {
                0 -> AiCoroutineFactory.create().processZero(request)
                1 -> AiCoroutineFactory.create().processOne(request)
                2 -> AiCoroutineFactory.create().processTwo(request)
                else -> AiCoroutineFactory.create().processOther(request)
            }
            // Success alone is not enough: the body must also contain a '{'…'}' span. A span that
            // JSONObject cannot parse throws and is reported through the EXC API branch.
            if (response.a.m()) {
                extractJsonObject((response.b as String?) ?: "")?.let { json ->
                    ApiResponse(responseJson = JSONObject(json))
                } ?: ApiResponse(errorMessage = "API: Invalid response format")
            } else {
                val raw = response.a
                ApiResponse(errorMessage = "API Error: ${raw.u}\n${raw.t}")
            }
        } catch (e: Exception) {
            // Every failure is returned as an ApiResponse, so callers never see an exception from
            // this method.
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

            AppLog.log("API", mapOf("MethodName" to jsonBody, "MemCode" to UserSession.memberCode2))

            // All direct API calls share this one lazily created worker, instead of creating a new
            // one per call as the SOAP path does.
            val worker = AiCoroutineFactory.workerLazy.value
            val response = worker.fetchApi(endpoint, jsonBody)

            if (response.a.m()) {
                extractJsonObject((response.b as String?) ?: "")?.let { json ->
                    ApiResponse(responseJson = JSONObject(json))
                } ?: ApiResponse(errorMessage = "API: Invalid response format")
            } else {
                val raw = response.a
                ApiResponse(errorMessage = "API Error: ${raw.u} \n ${raw.t}")
            }
        } catch (e: Exception) {
            ApiResponse(errorMessage = "EXC API: ${e.message}")
        }
    }
}
