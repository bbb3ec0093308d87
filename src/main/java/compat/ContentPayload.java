/*
 * impl is kept as given, untyped, for code that knows its real type.
 */
package compat;

/** Content handed to a view, wrapping the platform-specific form. */
public class ContentPayload {
    public final Object impl;

    public ContentPayload(Object impl) {
        this.impl = impl;
    }
}
