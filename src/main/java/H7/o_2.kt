package H7

/** Kotlin's KType under its obfuscated name. */
typealias o_2 = kotlin.reflect.KType
