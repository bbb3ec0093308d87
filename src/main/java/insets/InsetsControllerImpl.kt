package insets

import android.view.View

/** The soft keyboard's controller on API 30 and above: the view whose window it acts on. */
class InsetsControllerImpl(var view: View)
