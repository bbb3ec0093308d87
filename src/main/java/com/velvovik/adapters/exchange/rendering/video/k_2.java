/*
 * A plain holder with public mutable fields: g starts false and videoPlayerView stays null until
 * set.
 */
package com.velvovik.adapters.exchange.rendering.video;

/** A video ad's click-through handling; g tells whether a url is being handled. */
public class k_2 {
    public static final String k = "j";

    public boolean g;
    /** The view playing the video creative, once it plays. */
    public android.view.View videoPlayerView;
}
