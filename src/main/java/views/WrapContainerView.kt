/*
 * setWrapDirection stores the direction and requests a new layout. The private setter makes every
 * change go through it.
 */
package views

import android.content.Context
import android.widget.LinearLayout

/** A container that wraps its children into lines: direction 0 rows, 1 columns. */
open class WrapContainerView(context: Context) : LinearLayout(context) {
    var wrapDirection = 0
        private set

    fun setWrapDirection(direction: Int) {
        wrapDirection = direction
        requestLayout()
    }
}
