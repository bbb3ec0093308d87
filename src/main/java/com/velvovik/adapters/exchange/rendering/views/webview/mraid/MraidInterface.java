/*
 * Shared state of one MRAID web view: the views it is anchored to, a queue of pending requests,
 * and screen metrics kept in pixels with a matching copy in dips. Metrics converts a pixel rect to
 * dips by dividing each edge by the density and truncating toward zero.
 */
package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import com.velvovik.adapters.exchange.rendering.views.webview.WebViewBase;
import java.util.LinkedList;
import report.Snapshot;

/**
 * The MRAID interface of a web view: its expand properties (g) and its current state; i the
 * screen metrics told to the creative.
 */
public class MraidInterface {
    public Snapshot g = new Snapshot();
    /**
     * i and requestQueue are final, so their contents change but the objects stay the same; g can
     * be replaced.
     */
    public final Metrics i = new Metrics();
    public Context context;
    public View view;
    public WebViewBase webView;
    public View rootView;
    public View anchor;
    public final Queue requestQueue = new Queue();

    public View getAnchor() {
        return anchor;
    }

    public static final class Queue {
        public final LinkedList<com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidRequest> requests = new LinkedList<>();
    }

    /** Each rect in pixels with its copy in dips; maxSize the max size rect moved to the origin. */
    public static final class Metrics {
        /**
         * The density defaults to 1, so before it is set toDips copies pixel values unchanged.
         */
        public float density = 1f;
        public final Rect screenRect = new Rect();
        public final Rect screenRectDips = new Rect();
        public final Rect maxSizeRect = new Rect();
        public final Rect maxSizeRectDips = new Rect();
        public final Rect currentPositionRect = new Rect();
        public final Rect currentPositionRectDips = new Rect();
        public final Rect defaultPositionRect = new Rect();
        public final Rect defaultPositionRectDips = new Rect();
        public Rect maxSize = new Rect();

        public void toDips(Rect pixels, Rect dips) {
            // Each edge is divided and then truncated: with density 2.625, left 100 gives 38
            // (38.09) and right 1081 gives 411 (411.8).
            dips.set((int) (pixels.left / density), (int) (pixels.top / density),
                    (int) (pixels.right / density), (int) (pixels.bottom / density));
        }
    }
}
