package m6

import android.content.Context
import android.widget.GridLayout

/** A grid container of a layout. */
open class n_2(context: Context) : GridLayout(context)
