/*
 * removeFromParent detaches a view only when its parent is a ViewGroup. isEmpty looks at nothing
 * but the border's shadow.
 */
package util

import android.view.View
import android.view.ViewGroup
import divs.BorderSpec

object Utils {
    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** A border without a shadow set. */
    @JvmStatic
    fun isEmpty(border: BorderSpec): Boolean = border.shadow == null
}
