package views

import android.content.Context
import android.widget.GridLayout

/** A grid container of a layout. */
open class GridContainerView(context: Context) : GridLayout(context)
