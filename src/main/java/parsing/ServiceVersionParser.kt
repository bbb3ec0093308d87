/*
 * Builds a ServiceVersion from JSON; a missing key gives false or an empty string.
 */
package parsing

import model.ServiceVersion
import org.json.JSONObject

object ServiceVersionParser {
    @JvmStatic
    fun fromJson(json: JSONObject) = ServiceVersion(json.optBoolean("supported"), json.optString("version"))
}
