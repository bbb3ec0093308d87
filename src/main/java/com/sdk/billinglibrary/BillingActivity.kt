/*
 * Runs the paywall. onCreate wires the four buttons and selects the primary option. A coroutine
 * then finds both subscription products by ids read from remote config and fills each plan's
 * texts. onCloseClicked reads those two product fields, so its behaviour depends on whether the
 * lookup has finished.
 */
package com.sdk.billinglibrary

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.a_2
import androidx.lifecycle.lifecycleScope
import app.billing.ui.DialogButtonClickListener
import app.billing.ui.PlanSelectClickListener
import app.billing.ui.PurchaseDialog
import app.billing.ui.PurchaseOffer
import app.billing.ui.TransparentInsetsListener
import app.billing.ui.checkSubscription
import app.wrapper.DelegateHolder
import com.android.billingclient.api.ProductDetails
import com.gardalio.headshot.R
import com.sdk.billinglibrary.databinding.ActivityBillingBinding
import config.RemoteConfig
import kotlinx.coroutines.launch

/**
 * The paywall: the trial plan (primary) and the premium plan (secondary), each with its price,
 * period and trial, bought through the billing manager.
 */
class BillingActivity : AppCompatActivity() {
    lateinit var binding: ActivityBillingBinding
    var primaryProductDetails: ProductDetails? = null
    var secondaryProductDetails: ProductDetails? = null
    var isPrimarySelected = true
    val delegateHolder = DelegateHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setOnApplyWindowInsetsListener(TransparentInsetsListener())
        // All four buttons share one listener class, told apart by the number each one gets.
        binding.close.setOnClickListener(PlanSelectClickListener(this, 0))
        binding.continueButton.setOnClickListener(PlanSelectClickListener(this, 1))
        binding.secondaryOption.setOnClickListener(PlanSelectClickListener(this, 2))
        binding.primaryOption.setOnClickListener(PlanSelectClickListener(this, 3))
        // Runs the primary option's listener once, so the screen opens in the state a tap on it
        // gives.
        binding.primaryOption.performClick()
        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed.
        // The views can therefore be set directly, and no update reaches a destroyed screen.
        lifecycleScope.launch {
            // The products come once the billing setup has fetched them
            if (a_2.c.productDetails.isEmpty()) checkSubscription()
            val products = a_2.c.productDetails
            // find returns null when no product has the configured id, and that plan's texts then
            // stay as the layout has them.
            primaryProductDetails = products.find { it.productId == RemoteConfig.getInstance().getString("sub_trial") }
            secondaryProductDetails = products.find { it.productId == RemoteConfig.getInstance().getString("sub_premium") }
            primaryProductDetails?.let { show(it, binding.primaryPrice, binding.primaryPeriod, binding.primaryDetails) }
            secondaryProductDetails?.let { show(it, binding.secondaryPrice, binding.secondaryPeriod, binding.secondaryDetails) }
        }
    }

    private fun show(details: ProductDetails, price: TextView, period: TextView, text: TextView) {
        // Only the first offer is shown, and `!!` throws NullPointerException if the product has
        // no offer list.
        val offer = PurchaseOffer(details.subscriptionOfferDetails!![0])
        price.text = offer.formatPrice()
        period.text = offer.getPeriodLabel()
        // Fills billing_details with the duration, the monthly price and the period unit, in that
        // order.
        text.text = getString(R.string.billing_details, offer.getDurationLabel(), offer.getPricePerMonth(), offer.getPeriodUnit())
    }

    /** Closing offers the trial once more, in the countdown dialog. */
    fun onCloseClicked() {
        // This branch closes the screen at once, with no dialog. It is taken before the lookup
        // finishes or when no trial product matched.
        if (primaryProductDetails == null) {
            a_2.a_5?.invoke()
            finish()
            return
        }
        val dialog = PurchaseDialog(this)
        // The dialog's continue button gets a listener that holds both the dialog and this
        // activity.
        dialog.findViewById<View>(R.id.dialog_continue_button)
            .setOnClickListener(DialogButtonClickListener(dialog, this, 0))
        dialog.show()
    }
}
