/*
 * Holds seven public, untyped fields, one an ArrayList, with no methods or logic.
 */
package com.velvovik.adapters.exchange.rendering.models.openrtb;

/** An OpenRTB bid request's fields. */
public class a_2 {
    public Object c;
    public Object d;
    public java.util.ArrayList<Object> e;
    public Object f;
    public Object g;
    public Object h;
    public Object j;
}
