package core

import android.content.Context
import android.widget.FrameLayout

/** The view a div is bound into; extension handlers bind their views within it. */
open class DivView(context: Context) : FrameLayout(context)
