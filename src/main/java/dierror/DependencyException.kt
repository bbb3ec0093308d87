/*
 * An exception for dependency setup errors that carries a numeric kind alongside its message.
 */
package dierror

class DependencyException(message: String, val kind: Int) : Exception(message)
