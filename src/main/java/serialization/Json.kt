/*
 * Describes JSON settings in three forms: an immutable config, a format that pairs a config with a
 * serializers module, and a mutable builder. DEFAULT and a fresh JsonBuilder hold the same values,
 * so an untouched builder matches the default.
 */
package serialization

/** A JSON format's settings. */
class JsonConfig(
    val encodeDefaults: Boolean,
    val isLenient: Boolean,
    val allowStructuredMapKeys: Boolean,
    val ignoreUnknownKeys: Boolean,
    val prettyPrintIndent: String,
    val classDiscriminator: String,
    val explicitNulls: Boolean,
    val discriminatorMode: String,
)

/** A JSON format: its settings and its serializers. */
open class JsonInstance(val configuration: JsonConfig, val module: Any?)

object JsonFormat {
    /**
     * The arguments are positional, in this order: encodeDefaults, isLenient,
     * allowStructuredMapKeys, ignoreUnknownKeys, indent, discriminator, explicitNulls, mode. The
     * builder declares its fields in a different order.
     */
    @JvmField
    val DEFAULT = JsonInstance(JsonConfig(false, false, false, false, "    ", "type", true, "polymorphic"), null)
}

/** The settings being chosen for a new format. */
class JsonBuilder {
    var encodeDefaults = false
    var ignoreUnknownKeys = false
    var isLenient = false
    var allowStructuredMapKeys = false
    var prettyPrintIndent = "    "
    var classDiscriminator = "type"
    var discriminatorMode = "polymorphic"
    var explicitNulls = true
    var serializersModule: Any? = null
}
