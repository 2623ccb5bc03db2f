package app.menu

import org.json.JSONObject

/**
 * One state of a server call, as the view models post it: loading, the JSON answer, or an error
 * message.
 */
class ApiResponse(
    @JvmField val loading: Boolean = false,
    responseJson: JSONObject? = null,
    errorMessage: String? = null
) {
    @JvmField
    val json: JSONObject? = responseJson

    @JvmField
    val error: String? = errorMessage

    // The same values under the names other screens read.
    @JvmField
    val data: JSONObject? = json

    @JvmField
    val response: JSONObject? = json

    @JvmField
    val body: JSONObject? = json

    @JvmField
    val errorMessage: String? = error

    @JvmField
    val isLoading: Boolean = loading

    @JvmField
    val showProgress: Boolean = loading

    @JvmField
    val success: Boolean = loading
}
