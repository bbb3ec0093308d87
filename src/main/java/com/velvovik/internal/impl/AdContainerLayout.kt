/*
 * Keeps an inner container as the only direct child and sends every other added or removed view
 * into it, so callers fill the container without knowing it exists. attachToLayout can put a
 * wrapper layout between this frame and the container. removeView and removeAllViews handle that
 * case, and removeAllViews puts the container back as a direct child when it is missing. pendingAd
 * is held weakly and is not otherwise used here.
 */
package com.velvovik.internal.impl

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.sdk.base.ThreadHelper
import com.velvovik.sdk.nativead.NativeAdBase
import util.Utils
import java.lang.ref.WeakReference

abstract class AdContainerLayout(context: Context) : FrameLayout(context) {

    val container: FrameLayout = FrameLayout(context)
    internal var pendingAd: WeakReference<NativeAdBase>? = null

    init {
        super.addView(container)
    }

    final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // The frame itself takes a child only when it is empty or when the child is the container.
        // Because init adds the container first, every later child goes into the container.
        if (super.getChildCount() == 0 || container === child) {
            super.addView(child, index, params)
        } else {
            container.addView(child, index, params)
        }
    }

    final override fun removeView(view: View) {
        if (view !== container) {
            container.removeView(view)
        } else {
            // When the container sits inside a wrapper from attachToLayout, it is taken out of the
            // wrapper and the wrapper is removed from this frame.
            val parent = view.parent as? ViewGroup ?: return
            if (parent === this) {
                super.removeView(view)
            } else {
                parent.removeView(view)
                super.removeView(parent)
            }
        }
    }

    final override fun removeAllViews() {
        // Ignore any click events, when cleaning
        setOnClickListener(null)
        container.removeAllViews()
        if (indexOfChild(container) < 0) {
            // Container is no longer a direct child, put it back
            super.removeAllViews()
            Utils.removeFromParent(container)
            addView(container, -1, generateDefaultLayoutParams())
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // WRAP_CONTENT in either dimension is only logged, together with a stack trace, and the
        // params are still applied.
        if (params != null && (params.height == ViewGroup.LayoutParams.WRAP_CONTENT || params.width == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            val stacktrace = Error()
            Log.e("AdsSdk", "Native View does not support LayoutParams.WRAP_CONTENT size.: " + stacktrace.javaClass.name, stacktrace)
        }
        super.setLayoutParams(params)
    }

    // Wraps the content container into the given layout
    fun attachToLayout(layout: FrameLayout) {
        // Order matters here: the layout is detached, the frame is emptied, and the container is
        // detached before it goes into the layout, because a view can have only one parent.
        Utils.removeFromParent(layout)
        setOnClickListener(null) // Nullify user on click
        super.removeAllViews()
        Utils.removeFromParent(container)
        layout.addView(container, -1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        super.addView(layout, -1, generateDefaultLayoutParams())
    }

    public final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Two seconds after attach, a layout pass is requested, but only if the view has an id.
        ThreadHelper.mainHandler.schedule(2000, Runnable {
            if (id != View.NO_ID) {
                requestLayout()
            }
        })
    }
}
