/*
 * Builds model objects from JSON through one functional interface, with a shared instance per part
 * type. Most creators wrap the JSON untouched. ITEM dispatches on the type field and throws
 * ParsingException for any type but container and grid. VARIABLE checks its fields before
 * building.
 */
package div

import app.util2.DivUtils
import org.json.JSONObject
import parsing.ParsingEnv
import parsing.ParsingException
import variables.Variable

/** Builds one model object from its JSON. */
fun interface CreatorFunction {
    /**
     * env carries the parsing environment; only ITEM reads it, passing it on to the block parsers.
     */
    fun create(env: ParsingEnv, json: JSONObject): Any

    companion object {
        /**
         * These ignore env: the parts they build keep their JSON and read nothing else.
         */
        @JvmField val BACKGROUND = CreatorFunction { _, json -> Background(json) }
        @JvmField val ITEM_BUILDER = CreatorFunction { _, json -> ItemBuilder(json) }
        @JvmField val TRANSITION_CHANGE = CreatorFunction { _, json -> ChangeTransition(json) }
        @JvmField val TRANSITION = CreatorFunction { _, json -> AppearanceTransition(json) }

        /** An item by its "type"; the container and grid types have parsers here. */
        @JvmField val ITEM = CreatorFunction { env, json ->
            when (val type = json.optString("type")) {
                "container" -> ContainerItem(DivUtils.parseBlock(env, json))
                "grid" -> GridItem(DivUtils.parseGridBlock(env, json))
                else -> throw ParsingException("Unknown item type '$type'")
            }
        }
    }
}

/**
 * More shared creators that wrap the JSON as it is, for extensions and focus.
 */
object FactoryFunction {
    @JvmField val EXTENSION = CreatorFunction { _, json -> Extension(json) }
    @JvmField val FOCUS = CreatorFunction { _, json -> Focus(json) }
}

object ParserFunction {
    /** {"type": ..., "name": ..., "value": ...}: a variable with its starting value. */
    @JvmField val VARIABLE = CreatorFunction { _, json ->
        val name = json.optString("name")
        // opt returns null only for a missing key. An explicit JSON null comes back as
        // JSONObject.NULL and passes the check below.
        val value = json.opt("value")
        // optString reads a missing name as empty, so a missing name and an empty name both throw.
        if (name.isEmpty() || value == null) throw ParsingException("Variable needs a name and a value")
        // type falls back to string when absent, and value keeps its JSON type unchecked: name n
        // with value 3 gives Variable(n, string, 3).
        Variable(name, json.optString("type", "string"), value)
    }
}
