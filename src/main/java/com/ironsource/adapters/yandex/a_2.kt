/*
 * Passes each bottom-navigation selection to NavigationUI, which navigates the controller held in
 * c. The item is shown as selected only if that navigation happened. b stores a display in the
 * display field.
 */
package com.ironsource.adapters.yandex

import android.view.Display
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView

/** Kind 19: the bottom navigation's item-selected listener, navigating c (the NavController) to the item's destination. */
class a_2(@JvmField val c: Any?, val kind: Int) : NavigationBarView.OnItemSelectedListener {

    /** The default display a DisplayRegistry hands on. */
    var display: Display? = null

    fun b(display: Display?) {
        this.display = display
    }

    /**
     * Throws if c is null or is not a NavController.
     */
    override fun onNavigationItemSelected(item: MenuItem) = NavigationUI.onNavDestinationSelected(item, c as NavController)
}
