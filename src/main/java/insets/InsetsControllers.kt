/*
 * Four r_2 subclasses built from a window; the handler argument is taken but only the window
 * reaches r_2.
 */
package insets

import android.view.Window
import app.core.BillingHandler
import com.android.billingclient.api.r_2

// One controller for each SDK level DivUtils.hideSystemBars tells apart; AndroidX handles the levels.

class InsetsController35(window: Window, viewHandler: BillingHandler) : r_2(window)

class InsetsController30(window: Window, viewHandler: BillingHandler) : r_2(window)

class InsetsController26(window: Window, viewHandler: BillingHandler) : r_2(window)

class InsetsControllerBase(window: Window, viewHandler: BillingHandler) : r_2(window)
