/*
 * Builds a purchase dialog that can't be cancelled. It tints its continue button from the theme
 * and fills a perk list from a theme-referenced array of arrays. Once shown, it runs a countdown
 * driven by a main-looper Handler that reposts one runnable every second. The shared
 * durationSeconds counter goes down by one per tick and dismisses the dialog at zero. onStop and
 * the dismiss button both clear the handler so the ticking stops.
 */
package app.billing.ui

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.gardalio.headshot.R
import com.sdk.billinglibrary.BillingActivity

/**
 * Dialog class for handling purchase process
 */
class PurchaseDialog(activity: BillingActivity) : Dialog(activity) {
    val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 86400 seconds (24 hours). It is never reset, so a second show() continues from
     * where the last countdown stopped.
     */
    var durationSeconds = 60 * 60 * 24
    val resources: Resources = activity.resources

    init {
        // Remove default dialog title
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(2131558639)
        // Back presses and outside taps can't close it; only the dismiss button, the timer, or the
        // code calling dismiss() can.
        setCancelable(false)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Tint the continue button with the theme color
        val typedValue = TypedValue()
        // With resolveRefs set to true, data holds the final resolved value. If the attribute is
        // missing, the button keeps the text color from its layout.
        if (activity.theme.resolveAttribute(2130968726, typedValue, true)) {
            val colorPrimary = typedValue.data
            val button = findViewById<AppCompatButton>(R.id.dialog_continue_button)
            button.setTextColor(colorPrimary)
        }
        // Dismiss button click listener
        val dismissButton = findViewById<View>(R.id.dialog_dismiss_button)
        dismissButton.setOnClickListener(DialogButtonClickListener(this, activity, 1))
        val attrs = intArrayOf(2130968729)
        context.obtainStyledAttributes(attrs).apply {
            // A resource id of 0 means the theme sets no perk array, so no perk rows are added.
            val resourceId = getResourceId(0, 0)
            recycle()
            if (resourceId != 0) {
                val typedArray = context.resources.obtainTypedArray(resourceId)
                val perkContainer = findViewById<ViewGroup>(R.id.dialog_perks_container)
                // Each outer entry is itself an array resource: index 0 is a string resource,
                // index 1 a drawable, index 2 a boolean that marks a sale benefit.
                for (i in 0 until typedArray.length()) {
                    typedArray.getResourceId(i, 0).also {
                        val individualTypedArray = context.resources.obtainTypedArray(it)
                        val string = context.getString(individualTypedArray.getResourceId(0, 0))
                        val drawable = individualTypedArray.getDrawable(1)
                        val isSaleBenefit = individualTypedArray.getBoolean(2, false)
                        // Sale-benefit entries are skipped. Other entries are inflated with
                        // attachToRoot false so that the layout params come from perkContainer,
                        // then added explicitly.
                        if (!isSaleBenefit) {
                            val purchasePerkView = layoutInflater.inflate(
                                2131558640, perkContainer, false
                            )
                            purchasePerkView.findViewById<TextView>(R.id.dialog_perk_title_text)
                                .text = string
                            purchasePerkView.findViewById<ImageView>(R.id.dialog_perk_image_view)
                                .setImageDrawable(drawable)
                            perkContainer.addView(purchasePerkView)
                        }
                        // Every inner array is recycled, including skipped ones; the outer array
                        // is recycled after the loop.
                        individualTypedArray.recycle()
                    }
                }
                typedArray.recycle()
            }
        }
    }

    override fun onStop() {
        // Stops the countdown when the dialog stops, so the runnable doesn't keep reposting while
        // it isn't visible.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun show() {
        super.show()
        val dialogPurchaseCountdownTimerText = findViewById<TextView>(R.id.dialog_purchase_countdown_timer_text)
        // The first tick runs one second after show, so for that first second the timer text is
        // whatever the layout set.
        handler.postDelayed(
            object : Runnable {
                override fun run() {
                    // Reaching 0 dismisses the dialog and stops reposting. Because the counter
                    // stays at 0, a later show() dismisses after its first tick.
                    if (durationSeconds <= 0) {
                        dismiss()
                        return
                    }
                    // For example, 3725 gives hours 1, minutes (3725 − 3600) / 60 = 2 and seconds
                    // 5, so the h:m:s format is used. 125 gives 0, 2 and 5, so the m:s format is
                    // used.
                    val hours = durationSeconds / 3600
                    val minutes = (durationSeconds - 3600 * hours) / 60
                    val seconds = (durationSeconds - 3600 * hours - 60 * minutes)
                    if (hours > 0) {
                        dialogPurchaseCountdownTimerText.text = resources.getString(
                            R.string.app_purchase_dialog_timer_text_hms,
                            hours,
                            minutes,
                            seconds
                        )
                    } else {
                        dialogPurchaseCountdownTimerText.text = resources.getString(
                            R.string.app_purchase_dialog_timer_text_ms,
                            minutes,
                            seconds
                        )
                    }
                    durationSeconds--
                    handler.postDelayed(this, 1000)
                }
            }, 1000
        )
    }
}
