package com.android.billingclient.api;

/** A pair of values whose meaning the kind gives; kind 11 is a node of a singly linked list (c the entry, d the next node). */
public class d_2 implements di.Provider<Object> {
    public Object c;
    public Object d;
    public final boolean e;
    public final int kind;

    public d_2(Object c, Object d, boolean e, int kind) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.kind = kind;
    }

    /** As a provider: the pair itself, its parts in place. */
    @Override
    public Object get() {
        return this;
    }
}
