package app.util

import android.view.View
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Small shared steps of building request texts and reading answers.
 */
object JsonUtils {

    /** Appends the four parts to builder. */
    @JvmStatic
    fun appendAll(builder: StringBuilder, a: Any?, b: Any?, c: Any?, d: Any?) {
        builder.append(a).append(b).append(c).append(d)
    }

    /** Appends the two parts and returns the whole text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, a: Any?, b: Any?): String = builder.append(a).append(b).toString()

    /** The parts one after another. */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    /** Checks that the previous read gave a value, then reads key as a string ("" when absent). */
    @JvmStatic
    fun optStringChecked(previous: Any?, previousMessage: String, json: JSONObject, key: String, message: String): String {
        if (previous == null) throw NullPointerException(previousMessage)
        return json.optString(key) ?: throw NullPointerException(message)
    }

    /** The array under key; throws JSONException when key is absent or holds no array. */
    @JvmStatic
    fun getJsonArray(json: JSONObject, key: String, message: String): JSONArray {
        val value: Any = json.get(key) ?: throw NullPointerException(message)
        return value as? JSONArray ?: throw JSONException("$key is not an array")
    }

    /** The error a rejected value is thrown as. */
    @JvmStatic
    fun errorFor(value: Any?): RuntimeException = IllegalStateException(value.toString())

    /** Tags view with prefix and the row position, e.g. "label_3". */
    @JvmStatic
    fun setIdTag(prefix: String, position: Int, view: View) {
        view.tag = prefix + position
    }

    // The same steps under the names other callers use.
    @JvmStatic
    fun append(builder: StringBuilder, a: Any?, b: Any?, c: Any?, d: Any?) = appendAll(builder, a, b, c, d)

    @JvmStatic
    fun appendParts(builder: StringBuilder, a: Any?, b: Any?, c: Any?, d: Any?) = appendAll(builder, a, b, c, d)

    @JvmStatic
    fun finish(builder: StringBuilder, a: Any?, b: Any?): String = appendAndBuild(builder, a, b)

    @JvmStatic
    fun finishRequest(builder: StringBuilder, a: Any?, b: Any?): String = appendAndBuild(builder, a, b)

    @JvmStatic
    fun buildMessage(builder: StringBuilder, a: Any?, b: Any?): String = appendAndBuild(builder, a, b)

    @JvmStatic
    fun appendToString(builder: StringBuilder, a: Any?, b: Any?): String = appendAndBuild(builder, a, b)

    @JvmStatic
    fun checkThenOptString(previous: Any?, previousMessage: String, json: JSONObject, key: String, message: String): String =
        optStringChecked(previous, previousMessage, json, key, message)

    @JvmStatic
    fun checkedOptString(previous: Any?, previousMessage: String, json: JSONObject, key: String, message: String): String =
        optStringChecked(previous, previousMessage, json, key, message)

    @JvmStatic
    fun getArray(json: JSONObject, key: String, message: String): JSONArray = getJsonArray(json, key, message)

    @JvmStatic
    fun getCheckedArray(json: JSONObject, key: String, message: String): JSONArray = getJsonArray(json, key, message)

    @JvmStatic
    fun m(json: JSONObject, key: String, message: String): JSONArray = getJsonArray(json, key, message)

    @JvmStatic
    fun combine(vararg parts: Any?): String = concat(*parts)

    @JvmStatic
    fun join(vararg parts: Any?): String = concat(*parts)

    @JvmStatic
    fun joinPath(vararg parts: Any?): String = concat(*parts)

    @JvmStatic
    fun concatItem(vararg parts: Any?): String = concat(*parts)
}
