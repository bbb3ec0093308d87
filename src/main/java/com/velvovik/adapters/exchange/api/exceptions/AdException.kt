/*
 * The message joins both parts: type Load with timeout reads "Load: timeout".
 */
package com.velvovik.adapters.exchange.api.exceptions

class AdException(type: String, message: String) : Exception("$type: $message")
