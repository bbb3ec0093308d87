package app.setup

import org.json.JSONObject

object JsonUtils {
    @JvmStatic
    fun putString(json: JSONObject, key: String, value: String) {
        json.put(key, value)
    }
}
