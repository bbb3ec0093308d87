/*
 * A plain Exception carrying only a message, for adapter failures.
 */
package errors

class AdapterError(message: String) : Exception(message)
