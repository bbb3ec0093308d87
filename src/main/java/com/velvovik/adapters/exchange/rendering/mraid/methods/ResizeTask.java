/*
 * When run, applies an MRAID resize to the ad's web view by setting its layout width and height
 * and then shifting it by the requested offsets.
 */
package com.velvovik.adapters.exchange.rendering.mraid.methods;

import android.view.View;
import android.view.ViewGroup;
import resize.ResizeController;

/** Resizes the ad's web view to the size an MRAID resize call asked for. */
public class ResizeTask implements Runnable {
    private final ResizeController resize;
    private final int width;
    private final int height;
    private final int offsetX;
    private final int offsetY;
    private final boolean allowOffscreen;

    public ResizeTask(ResizeController resize, int width, int height, int offsetX, int offsetY, boolean allowOffscreen) {
        this.resize = resize;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.allowOffscreen = allowOffscreen;
    }

    @Override
    public void run() {
        // The controller's webView is cast to View, so a value that is not a View throws
        // ClassCastException here.
        View view = (View) resize.webView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no parent yet may have no layout params, so new ones are made from the
        // requested size and the size always applies.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        // Offsets move the view by translation rather than by margins, so its layout position and
        // its parent's measurement stay unchanged; offsetX 20 draws it 20 px to the right.
        view.setTranslationX(offsetX);
        view.setTranslationY(offsetY);
    }
}
