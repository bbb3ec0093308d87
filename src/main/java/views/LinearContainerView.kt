package views

import android.content.Context
import android.widget.LinearLayout

/** A linear container of a layout. */
open class LinearContainerView(context: Context) : LinearLayout(context)
