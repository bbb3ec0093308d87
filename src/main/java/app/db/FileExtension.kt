/*
 * Each constant holds its file-name suffix, dot included.
 */
package app.db

/** A cached file's kind, by the extension its name ends with. */
enum class FileExtension(val extension: String) {
    JSON(".json"),
    ZIP(".zip")
}
