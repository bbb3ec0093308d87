package app.network

import a8.i

/**
 * The default configuration for parsing the json string.
 */
object JsonConfig : (i) -> Unit {
    /**
     * This mutates the builder passed in and is applied once, to the shared converter parser.
     */
    override fun invoke(json: i) {
        json.ignoreUnknownKeys = true
        json.encodeDefaults = true
        json.explicitNulls = false
        json.isLenient = true
    }
}
