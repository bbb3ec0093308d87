package b8

import kotlinx.serialization.json.JsonElement

/** Builds a JSON tree: a is the stack of element tags, N puts a finished element under its tag. */
class x_2 {
    @JvmField
    val a = ArrayList<String>()
    @JvmField
    val content = LinkedHashMap<String, JsonElement>()

    fun N(node: JsonElement, tag: String) {
        content[tag] = node
    }
}
