package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The server's calls. The four process routes post a SOAP 1.2 envelope to AppService.asmx, one per
 * ServiceType; fetchApi posts a JSON body to the given endpoint.
 */
interface ApiService {
    @Headers("Content-Type: application/soap+xml; charset=utf-8")
    @POST("AppService.asmx")
    suspend fun processZero(@Body request: String): Response<String>

    @Headers("Content-Type: application/soap+xml; charset=utf-8")
    @POST("AppService.asmx")
    suspend fun processOne(@Body request: String): Response<String>

    @Headers("Content-Type: application/soap+xml; charset=utf-8")
    @POST("AppService.asmx")
    suspend fun processTwo(@Body request: String): Response<String>

    @Headers("Content-Type: application/soap+xml; charset=utf-8")
    @POST("AppService.asmx")
    suspend fun processOther(@Body request: String): Response<String>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    suspend fun fetchApi(@Url endpoint: String, @Body jsonBody: String): Response<String>
}
