/*
 * Declares a single-method factory, usable as a Kotlin lambda, that returns a Request.
 */
package request

fun interface RequestBuilder {
    fun build(): Request
}
