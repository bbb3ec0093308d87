/*
 * Holds three untyped values and a number. As a provider, get() always returns this same instance,
 * never a new one. The no-argument constructor leaves the values null and the number 0.
 */
package com.velvovik.adapters.exchange.rendering.models;

import di.Provider;

/** Parts held together; as a provider it gives itself, its parts in place. */
public class c_2 implements Provider<Object> {
    public Object a;
    public Object b;
    public Object c;
    public int kind;

    public c_2() {
    }

    public c_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return this;
    }
}
