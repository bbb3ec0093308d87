/*
 * A FrameLayout that carries a replaceable, possibly null ExpressionRuntime and a growing list of
 * errors for others to fill.
 */
package view

import android.content.Context
import android.widget.FrameLayout
import runtime.ExpressionRuntime

/** The view that shows a div; errors met while running it are kept in errors. */
class DivHostView(context: Context, var expressionsRuntime: ExpressionRuntime?) : FrameLayout(context) {
    val errors = ArrayList<Throwable>()
}
