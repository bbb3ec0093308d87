/*
 * Builds tab 1's menu in code, with no layout file. A vertical LinearLayout gets one
 * MaterialButton per pair in entries, in list order. Each button's click asks the NavController of
 * the enclosing NavHostFragment to go to that pair's destination id.
 */
package com.gardalio.headshot.ui.fragments.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.gardalio.headshot.R
import com.google.android.material.button.MaterialButton

/** Tab 1's hub: one button for each of the tab's screens. */
class MenuFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is in raw pixels, so its size on screen varies with density.
            setPadding(48, 48, 48, 48)
            for ((title, destination) in entries) {
                addView(MaterialButton(context).apply {
                    setText(title)
                    // findNavController throws IllegalStateException unless this fragment sits
                    // under a NavHostFragment, and navigate fails for an id its graph lacks.
                    setOnClickListener { NavHostFragment.findNavController(this@MenuFragment).navigate(destination) }
                })
            }
        }

    companion object {
        val entries = listOf(
            R.string.menu_fps_meter to R.id.FPSMeterFragment,
            R.string.menu_settings to R.id.SettingsFragment,
            R.string.menu_touch_speed to R.id.SelroLioFragment,
            R.string.menu_calibration to R.id.CalibrationFragment,
            R.string.menu_faq to R.id.FaqFragment,
        )
    }
}
