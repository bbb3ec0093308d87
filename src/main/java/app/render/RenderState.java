/*
 * Holds one model instance, created per object, and a ready flag that is always true.
 */
package app.render;

import com.velvovik.adapters.exchange.rendering.models.c_2;

public final class RenderState {
    public final c_2 model = new c_2();
    public final boolean ready = true;
}
