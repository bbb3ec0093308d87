package app.util2

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/** Builds a Json parser configured by [builderAction], as kotlinx.serialization's Json {} does. */
object a_2 {
    @JvmStatic
    fun a(builderAction: (JsonBuilder) -> Unit): Json = Json { builderAction(this) }
}
