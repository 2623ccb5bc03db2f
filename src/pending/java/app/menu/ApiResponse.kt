package app.menu

import org.json.JSONObject

/**
 * One state of a server call, as the view models post it: loading, the JSON answer, or an error
 * message.
 */
class ApiResponse(
    @JvmField val loading: Boolean = false,
    @JvmField val json: JSONObject? = null,
    @JvmField val error: String? = null
)
