/*
 * Routes clicks on the plan selection screen by a mode fixed when the listener is created. Mode 0
 * closes the screen, mode 1 buys the currently chosen plan, mode 2 selects the secondary plan, and
 * any other value selects the primary one. The choice lives in activity.isPrimarySelected: the
 * selection modes write it and the continue mode reads it to decide which product to buy.
 */
package app.billing.ui

import android.view.View
import androidx.appcompat.app.a_2
import com.sdk.billinglibrary.BillingActivity

/**
 * Plan option buttons, close button and continue button listener
 */
class PlanSelectClickListener(
    val activity: BillingActivity, val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Close button clicked
            0 -> {
                activity.onCloseClicked()
            }
            // Continue button clicked
            1 -> {
                val primaryProduct = activity.primaryProductDetails
                val secondaryProduct = activity.secondaryProductDetails
                // Both products must be loaded, otherwise the screen is closed
                if (primaryProduct == null || secondaryProduct == null) {
                    // The screen closes without starting a purchase whenever either product is
                    // missing, even if the selected one is loaded.
                    activity.finish()
                    return
                }
                val selectedProduct = if (activity.isPrimarySelected) primaryProduct else secondaryProduct
                // Buys with the token of the chosen product's first offer. A product whose
                // subscriptionOfferDetails is null makes the !! throw.
                a_2.c.launchBillingFlow(
                    activity,
                    selectedProduct,
                    selectedProduct.subscriptionOfferDetails!![0].offerToken,
                    activity.delegateHolder
                )
            }
            // Secondary plan selected
            2 -> {
                // The option highlight, the flag and the panel visibility change together, so the
                // highlighted plan, the visible details and the product bought on continue always
                // match.
                activity.binding.secondaryOption.isSelected = true
                activity.binding.primaryOption.isSelected = false
                activity.isPrimarySelected = false
                activity.binding.primaryDetails.visibility = View.GONE
                activity.binding.secondaryDetails.visibility = View.VISIBLE
            }
            // Primary plan selected
            else -> {
                activity.binding.primaryOption.isSelected = true
                activity.binding.secondaryOption.isSelected = false
                activity.isPrimarySelected = true
                activity.binding.primaryDetails.visibility = View.VISIBLE
                activity.binding.secondaryDetails.visibility = View.GONE
            }
        }
    }
}
