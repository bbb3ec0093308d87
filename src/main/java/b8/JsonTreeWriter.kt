/*
 * putElement replaces any element already under that tag, and content keeps each tag where it was
 * first inserted.
 */
package b8

import kotlinx.serialization.json.JsonElement

/** Builds a JSON tree: tags is the stack of element tags, putElement puts a finished element under its tag. */
class JsonTreeWriter {
    @JvmField
    val tags = ArrayList<String>()
    @JvmField
    val content = LinkedHashMap<String, JsonElement>()

    fun putElement(node: JsonElement, tag: String) {
        content[tag] = node
    }
}
