/*
 * A one-value enum; its name is what ErrorReporter logs.
 */
package errors

enum class ErrorCode {
    ONE_DT_GENERAL_ERROR
}
