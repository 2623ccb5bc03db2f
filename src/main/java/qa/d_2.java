package qa;

import app.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request-text and answer helpers under the short name their callers use; each hands straight on
 * to JsonUtils.
 */
public final class d_2 {
    private d_2() {
    }

    public static JSONArray m(JSONObject json, String key, String message) {
        return JsonUtils.getJsonArray(json, key, message);
    }

    public static void o(StringBuilder builder, Object a, Object b, Object c, Object d) {
        JsonUtils.appendAll(builder, a, b, c, d);
    }
}
