package a8

/** kotlinx.serialization's Json under its obfuscated name. */
typealias c_2 = kotlinx.serialization.json.Json
