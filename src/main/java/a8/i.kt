package a8

/** kotlinx.serialization's JsonBuilder under its obfuscated name. */
typealias i = kotlinx.serialization.json.JsonBuilder
