/*
 * Declares the exception that parsers throw, the logger that receives their errors, and the
 * environment that hands that logger to a parser.
 */
package parsing

import org.json.JSONObject

/**
 * cause defaults to null for parse errors that wrap no other exception.
 */
class ParsingException(message: String, cause: Throwable? = null) : Exception(message, cause)

fun interface ParsingLogger {
    fun logError(e: Exception)

    companion object {
        @JvmField
        val REPORT_CONFIG = tools.ReportConfig(0)
    }
}

/** What a parser needs beside the JSON: where its errors go. */
open class ParsingEnv(private val logger: ParsingLogger) {
    fun logger(): ParsingLogger = logger
}
