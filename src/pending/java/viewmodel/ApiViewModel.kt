package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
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
    val response = MutableLiveData<ApiResponse>()

    @JvmOverloads
    fun callApi(context: Context, requestBody: String, method: String, urlType: ServiceType = ServiceType.SERVICE, isLoader: Boolean = true) {
        if (isLoader) {
            response.value = ApiResponse(loading = true)
        }
        viewModelScope.launch {
            response.value = NetworkApiService().fetchSoapResponse(context, requestBody, method, urlType)
        }
    }

    fun callApi(context: Context, requestBody: String, method: String, isLoader: Boolean) {
        callApi(context, requestBody, method, ServiceType.SERVICE, isLoader)
    }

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
    }
}
