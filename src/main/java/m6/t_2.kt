package m6

import android.content.Context
import android.widget.LinearLayout

/** A linear container of a layout. */
open class t_2(context: Context) : LinearLayout(context)
