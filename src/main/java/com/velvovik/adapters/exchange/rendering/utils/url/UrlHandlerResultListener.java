/*
 * The success call carries no argument; only the failure call passes the url back.
 */
package com.velvovik.adapters.exchange.rendering.utils.url;

/** Told how handling a url ended: a() on success, a(url) when it failed. */
public interface UrlHandlerResultListener {
    void a();

    void a(String url);
}
