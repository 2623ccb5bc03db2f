package app.util

import android.util.Log

/** Writes one event with its values to the debug log. */
object AppLog {
    @JvmStatic
    fun log(event: String, values: Map<String, Any?>) {
        Log.d(event, values.toString())
    }
}
