package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.ralvilio.activity.RespData
import androidx.lifecycle.c0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ServiceType
import app.menu.ApiResponse
import app.network.api.NetworkApiService
import kotlinx.coroutines.launch

/**
 * Sends one request to the server's SOAP method and posts its states to [response]: a loading
 * state first (unless isLoader is false), then the answer or the error.
 */
class ApiViewModel : ViewModel() {

    @JvmField
    val response = c0_2<ApiResponse>()

    // The same live data under the names other screens read.
    @JvmField
    val responseData = response

    @JvmField
    val result = response

    @JvmField
    val results = response

    @JvmField
    val liveData = response

    /** The method of the call whose state [response] holds, which tells RespData how to read its answer. */
    private var lastMethod = ""

    /** The answers as the Kotlin screens read them (RespData); null while a call is loading. */
    @JvmField
    val responseLiveData: LiveData<RespData?> = response.map { RespData.from(it, lastMethod) }

    @JvmOverloads
    fun callApi(context: Context, requestBody: String, method: String, urlType: ServiceType = ServiceType.SERVICE, isLoader: Boolean = true) {
        if (isLoader) {
            lastMethod = method
            response.value = ApiResponse(loading = true)
        }
        viewModelScope.launch {
            val answer = NetworkApiService().fetchSoapResponse(context, requestBody, method, urlType)
            lastMethod = method
            response.value = answer
        }
    }

    fun callApi(context: Context, requestBody: String, method: String, isLoader: Boolean) {
        callApi(context, requestBody, method, ServiceType.SERVICE, isLoader)
    }

    // callApi under the names other screens use.
    fun sendRequest(context: Context, requestBody: String, method: String, isLoader: Boolean) = callApi(context, requestBody, method, isLoader)

    fun request(context: Context, requestBody: String, method: String, isLoader: Boolean) = callApi(context, requestBody, method, isLoader)

    fun send(context: Context, requestBody: String, method: String, urlType: ServiceType) = callApi(context, requestBody, method, urlType)

    fun request(context: Context, requestBody: String, method: String, urlType: ServiceType) = callApi(context, requestBody, method, urlType)

    companion object {
        /**
         * Calls [callApi] on [sessionInfo]. Bits of [mask] set for the fourth and fifth arguments
         * (8 and 16) take their defaults, SERVICE and true.
         */
        @JvmStatic
        @JvmOverloads
        fun callApi(sessionInfo: ApiViewModel, context: Context, requestText: String, methodName: String, serviceType: ServiceType = ServiceType.SERVICE, showLoader: Boolean = true, mask: Int = 0) {
            sessionInfo.callApi(
                context, requestText, methodName,
                if (mask and 8 != 0) ServiceType.SERVICE else serviceType,
                if (mask and 16 != 0) true else showLoader
            )
        }
    
        // callApi under the names other screens use.
        @JvmStatic
        fun sendRequest(sessionInfo: ApiViewModel, context: Context, requestText: String, methodName: String, serviceType: ServiceType, showLoader: Boolean, mask: Int) =
            callApi(sessionInfo, context, requestText, methodName, serviceType, showLoader, mask)

        @JvmStatic
        fun request(sessionInfo: ApiViewModel, context: Context, requestText: String, methodName: String, serviceType: ServiceType = ServiceType.SERVICE, showLoader: Boolean = true, mask: Int = 0) =
            callApi(sessionInfo, context, requestText, methodName, serviceType, showLoader, mask)

        @JvmStatic
        fun requestService(sessionInfo: ApiViewModel, context: Context, requestText: String, methodName: String, serviceType: ServiceType, showLoader: Boolean, mask: Int) =
            callApi(sessionInfo, context, requestText, methodName, serviceType, showLoader, mask)

        @JvmStatic
        fun callService(sessionInfo: ApiViewModel, context: Context, requestText: String, methodName: String, serviceType: ServiceType, showLoader: Boolean, mask: Int) =
            callApi(sessionInfo, context, requestText, methodName, serviceType, showLoader, mask)

        @JvmStatic
        @JvmName("sendTransaction\$default")
        fun sendTransactionDefault(sessionInfo: ApiViewModel, context: Context, requestText: String, methodName: String, serviceType: ServiceType, showLoader: Boolean, mask: Int) =
            callApi(sessionInfo, context, requestText, methodName, serviceType, showLoader, mask)

        @JvmStatic
        @JvmName("request\$default")
        fun requestDefault(sessionInfo: ApiViewModel, context: Context, requestText: String, methodName: String, serviceType: ServiceType, showLoader: Boolean, mask: Int) =
            callApi(sessionInfo, context, requestText, methodName, serviceType, showLoader, mask)

        @JvmStatic
        @JvmName("callApi\$default")
        fun callApiDefault(sessionInfo: ApiViewModel, context: Context, requestText: String, methodName: String, serviceType: ServiceType, showLoader: Boolean, mask: Int) =
            callApi(sessionInfo, context, requestText, methodName, serviceType, showLoader, mask)
    }
}
