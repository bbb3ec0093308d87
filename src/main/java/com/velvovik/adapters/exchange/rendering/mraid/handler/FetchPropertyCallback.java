/*
 * Callers pick the overload by argument type: a String value on success or an Exception on
 * failure.
 */
package com.velvovik.adapters.exchange.rendering.mraid.handler;

/** Gets the result of an MRAID call made into the web view: its value, or the failure. */
public interface FetchPropertyCallback {
    void a(String value);

    void a(Exception error);
}
