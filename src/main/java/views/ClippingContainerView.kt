/*
 * setNeedClipping keeps needClipping and the ViewGroup's clipChildren in step. The private setter
 * routes every change through it.
 */
package views

import android.content.Context
import android.widget.FrameLayout

/** A container that may clip its children to its bounds. */
open class ClippingContainerView(context: Context) : FrameLayout(context) {
    var needClipping = true
        private set

    fun setNeedClipping(clip: Boolean) {
        needClipping = clip
        clipChildren = clip
    }
}
