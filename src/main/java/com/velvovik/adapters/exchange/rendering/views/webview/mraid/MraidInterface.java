package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import com.velvovik.adapters.exchange.rendering.views.webview.WebViewBase;
import java.util.LinkedList;
import report.Snapshot;

/**
 * The MRAID interface of a web view: its expand properties (g) and its current state; b its
 * context, c its view, d its web view, h the root view, i the screen metrics told to the
 * creative, j the queue of its requests, f() the anchor view.
 */
public class MraidInterface {
    public Snapshot g = new Snapshot();
    public final Metrics i = new Metrics();
    public Context b;
    public View c;
    public WebViewBase d;
    public View h;
    public View anchor;
    public final Queue j = new Queue();

    public View f() {
        return anchor;
    }

    public static final class Queue {
        public final LinkedList<com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidRequest> d = new LinkedList<>();
    }

    /** Each rect in pixels (b, d, f, h) with its copy in dips (c, e, g, i); j the max size. */
    public static final class Metrics {
        public float density = 1f;
        public final Rect b = new Rect();
        public final Rect c = new Rect();
        public final Rect d = new Rect();
        public final Rect e = new Rect();
        public final Rect f = new Rect();
        public final Rect g = new Rect();
        public final Rect h = new Rect();
        public final Rect i = new Rect();
        public Rect j = new Rect();

        public void a(Rect pixels, Rect dips) {
            dips.set((int) (pixels.left / density), (int) (pixels.top / density),
                    (int) (pixels.right / density), (int) (pixels.bottom / density));
        }
    }
}
