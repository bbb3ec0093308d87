/*
 * Hosts the app's navigation shell. onCreate takes the NavController from the nav host fragment
 * and wires it to the navigation view through an item-selected listener and a destination listener
 * that holds the view weakly. Toolbar settings clicks go through navigateTo, and the rate action
 * shows a dialog whose button only dismisses it. A ResultCallback bound to this activity is stored
 * in ErrorLogger.onOverlayCall before the onboarding check reads it back, and the onboarding
 * activity starts when the "onboard" preferences lack the shown flag.
 */
package com.gardalio.headshot.ui.activities.main

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import base.BaseActivity
import binding.BindingBase
import callbacks.ActivityAction
import callbacks.NavDestinationListener
import callbacks.ResultCallback
import com.sdk.onboard.ActivityOnBoard
import com.gardalio.headshot.R
import logging.ErrorLogger
import navui.WeakNavListener
import overlay.OverlayHelper
import app.model.ProviderThunk
import java.lang.ref.WeakReference
import ui.binding.NavigationBinding
import ui.binding.RatingBinding

class MainActivity : BaseActivity() {
    override val layoutId: Int = R.layout.activity_main

    var selectedIndex = 0
    @JvmField
    var overlayHelper: OverlayHelper? = null

    private val lazyViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProviderThunk(this, 5))
    private val lazyActionBarConfig = lazy {
        AppBarConfiguration(
            setOf(
                R.id.MenuFragment,
                R.id.InfoFragment,
            ),
        )
    }
    /**
     * Resolved on first read, so it must not be read before the layout holding navHostFragment is
     * attached; the cast throws if that id finds no NavHostFragment.
     */
    private val lazyNavController = lazy { (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController }
    /**
     * With launchSingleTop, navigating to the destination already on top reuses it instead of
     * stacking a second copy.
     */
    private val lazyNavOptions = lazy { navOptions { launchSingleTop = true } }
    private val lazyStartDestination = lazy { R.id.tab1NavGraph }

    /**
     * Registration has to happen before the activity is started, which a field initializer
     * guarantees.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this))

    /**
     * The argument is a destination id, as with R.id.SettingsFragment; any navigation exception is
     * printed and swallowed, so a failed call leaves the current screen in place.
     */
    fun navigateTo(index: Int) {
        try {
            lazyNavController.value.navigate(index, null, lazyNavOptions.value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as NavigationBinding).navigation.apply {
            val navController = lazyNavController.value
            setOnItemSelectedListener(com.ironsource.adapters.yandex.a_2(navController, 19))
            // Held weakly so the listener, which lives as long as the controller, does not itself
            // keep the navigation view reachable.
            val weakNavigation = WeakReference(this)
            navController.addOnDestinationChangedListener(
                WeakNavListener(
                    weakNavigation,
                    navController
                )
            )
        }

        lazyNavController.value.addOnDestinationChangedListener(
            NavDestinationListener(
                this
            )
        )
        (binding as NavigationBinding).toolbar.onSettingsClicked = { navigateTo(R.id.SettingsFragment) }
        (binding as NavigationBinding).toolbar.onRateUsClicked = {
            val rating = BindingBase.inflate(layoutInflater, R.layout.dialog_rate_us, null, false) as RatingBinding
            val dialog = Dialog(this)
            dialog.setContentView(rating.root)
            rating.button.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

        // Assigned here so that the else branch below finds a non-null callback.
        ErrorLogger.onOverlayCall = ResultCallback(this)

        //Onboard Popup
        val sharedPreferences = getSharedPreferences("onboard", Context.MODE_PRIVATE)
        // A missing key reads as false, so a fresh install or cleared data shows onboarding.
        val onboardShown = sharedPreferences.getBoolean("shown", false)

        if (!onboardShown) {
            val intent = Intent(this, ActivityOnBoard::class.java)
            startActivity(intent)
        } else {
            ErrorLogger.onOverlayCall?.let { callback ->
                if (androidx.appcompat.app.a_2.k()) {
                    val activity = callback.activity
                    androidx.appcompat.app.a_2.f0(activity, ActivityAction(activity, 3))
                }
            }
        }
    }

    companion object {
        @JvmField
        val defaultTabIndex = 0
    }
}
