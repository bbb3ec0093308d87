/*
 * Handles the two buttons of PurchaseDialog, picked by mode. Mode 0 closes the dialog and starts
 * the billing flow for the activity's primary product with its first offer. Any other mode stops
 * the dialog's countdown, closes it, invokes a_2.a_5 and finishes the activity.
 */
package app.billing.ui

import android.view.View
import androidx.appcompat.app.a_2
import com.sdk.billinglibrary.BillingActivity

class DialogButtonClickListener(
    val dialog: PurchaseDialog,
    val activity: BillingActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                val manager = a_2.c
                // Requires the primary product to be loaded and to have at least one subscription
                // offer; otherwise the !! throws.
                val productDetails = activity.primaryProductDetails!!
                val offerDetails = productDetails.subscriptionOfferDetails!![0]
                manager.launchBillingFlow(activity, productDetails, offerDetails.offerToken, activity.delegateHolder)
            }
            else -> {
                // Removing the callbacks first keeps the countdown runnable from reposting itself
                // after the dialog is gone.
                dialog.handler.removeCallbacksAndMessages(null)
                dialog.dismiss()
                a_2.a_5?.invoke()
                activity.finish()
            }
        }
    }
}
