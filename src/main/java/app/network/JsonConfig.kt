package app.network

import kotlinx.serialization.json.JsonBuilder

/**
 * The default configuration for parsing the json string.
 */
object JsonConfig : (JsonBuilder) -> Unit {
    /**
     * This mutates the builder passed in and is applied once, to the shared converter parser.
     */
    override fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
        json.encodeDefaults = true
        json.explicitNulls = false
        json.isLenient = true
    }
}
