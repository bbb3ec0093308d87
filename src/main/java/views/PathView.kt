/*
 * A FrameLayout whose path stays null until a caller assigns it.
 */
package views

import android.content.Context
import android.widget.FrameLayout

/** A view of a layout, known by its path in the layout's tree. */
open class PathView(context: Context) : FrameLayout(context) {
    var path: String? = null
}
