/*
 * Base of the adapter's errors. The code, message and arguments are fixed in the constructor as
 * public final fields, so subclasses supply only getDomain. The arguments array is stored by
 * reference.
 */
package com.unity3d.scar.adapter.common;

/** A failure of the Google (SCAR) adapter: its code, message and the values it names. */
public abstract class WebViewAdsError {
    public final Enum<?> code;
    public final String message;
    public final Object[] arguments;

    public WebViewAdsError(Enum<?> code, String message, Object[] arguments) {
        this.code = code;
        this.message = message;
        this.arguments = arguments;
    }

    public abstract String getDomain();
}
