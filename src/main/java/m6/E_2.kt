package m6

import android.content.Context
import android.widget.FrameLayout

/** A view of a layout, known by its path in the layout's tree. */
open class E_2(context: Context) : FrameLayout(context) {
    var path: String? = null
}
