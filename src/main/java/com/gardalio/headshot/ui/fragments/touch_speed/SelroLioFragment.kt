/*
 * Shows the touch speed screen in one of three states read from the view model, and keeps it in
 * step with stored preferences. onStart registers for preference changes and draws the current
 * state. Any later change to the "state" key redraws the screen through the same updateState path.
 * updateState rewires the arc seek bar, tip, title and action button for that state, and each
 * branch hands its listeners its own number, 0, 1 or 2. animateArc and screenScale serve the two
 * enabled states: the first sweeps the bar up to the stored speed, and the second supplies the
 * number shown in the tip.
 */
package com.gardalio.headshot.ui.fragments.touch_speed

import base.BaseFragment
import viewmodels.TouchSpeedViewModel
import app.selrolio.listeners.SelroLioClickListener
import selrolio.SelroLioProgressListener
import selrolio.SelroLioState
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.gardalio.headshot.R
import com.gardalio.headshot.ui.activities.main.MainActivity
import com.gardalio.headshot.ui.views.arc_seek_bar.ArcSeekBar
import ui.binding.SelroLioFragmentBinding

class SelroLioFragment : BaseFragment<MainActivity, SelroLioFragmentBinding>(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Scoped to this fragment, so the instance is created on first use and reused after that.
     */
    val viewModel: TouchSpeedViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[TouchSpeedViewModel::class.java]
    }
    override val layoutId: Int = R.layout.fragment_touch_speed

    override fun onStart() {
        super.onStart()
        viewModel.preferences.registerOnSharedPreferenceChangeListener(this)
        // The stored index must be a valid SelroLioState ordinal, or the array lookup throws.
        updateState(SelroLioState.values()[viewModel.state.get()])
    }

    override fun onDestroy() {
        viewModel.preferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Changes to any other key are ignored, and only "state" causes a redraw.
        when (key) {
            "state" -> updateState(SelroLioState.values()[viewModel.state.get()])
        }
    }

    fun updateState(state: SelroLioState) {
        binding.apply {
            when (state) {
                SelroLioState.Disabled -> {
                    // The disabled state resets the bar to zero and locks it, so no speed shows
                    // until the setting is enabled.
                    speedBar.onProgressChangedListener = SelroLioProgressListener(this, 0)
                    speedBar.progress = 0
                    speedBar.setEnabled(false)
                    tip.visibility = View.INVISIBLE
                    title.setText(R.string.incomplete_title)
                    actionButton.setText(R.string.enable_setting)
                    actionButton.setOnClickListener(SelroLioClickListener(this@SelroLioFragment, 0))
                }
                SelroLioState.Incomplete -> {
                    speedBar.onProgressChangedListener = SelroLioProgressListener(this, 1)
                    speedBar.setEnabled(true)
                    // Progress is not set directly here because the animation ramps it from zero
                    // to the stored speed.
                    animateArc(speedBar)
                    // The tip is an HTML string with screenScale filled in as its format argument.
                    val tipText = Html.fromHtml(
                        getString(R.string.touch_speed_tip, screenScale),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                    tip.text = tipText
                    tip.visibility = View.VISIBLE
                    title.setText(R.string.incomplete_title)
                    actionButton.setText(R.string.start_test)
                    actionButton.setOnClickListener(SelroLioClickListener(this@SelroLioFragment, 1))
                }
                SelroLioState.Complete -> {
                    speedBar.onProgressChangedListener = SelroLioProgressListener(this, 2)
                    speedBar.setEnabled(true)
                    animateArc(speedBar)
                    tip.visibility = View.INVISIBLE
                    // Speed and best go through toInt, so any fractional part is dropped and a
                    // speed of 12.9 would read as 12.
                    title.text = Html.fromHtml(
                        getString(
                            R.string.complete_title,
                            viewModel.label.get(),
                            viewModel.speed.get().toInt(),
                            viewModel.best.get().toInt()
                        ), Html.FROM_HTML_MODE_COMPACT
                    )
                    actionButton.setText(R.string.start_test)
                    actionButton.setOnClickListener(SelroLioClickListener(this@SelroLioFragment, 2))
                }
            }
        }
    }

    fun animateArc(bar: ArcSeekBar) {
        // Runs from 0 to the current speed over 500 ms and writes each frame's value to the bar,
        // so a speed of 80 climbs through 0 to 80 in half a second. animatedValue is cast to Int
        // because the animator was built with ofInt.
        ValueAnimator.ofInt(0, viewModel.speed.get().toInt()).run {
            addUpdateListener { bar.progress = it.animatedValue as Int }
            duration = 500L
            start()
        }
    }

    /**
     * Real display area in pixels divided by density dpi, using whole-number division: 1080 x 2400
     * at 420 dpi gives 2592000 / 420 = 6171. getRealMetrics counts the full display, and 400 is
     * used when the density lookup yields null.
     */
    val screenScale: Int
        get() {
            val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getRealMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels
            val density = context?.resources?.displayMetrics?.densityDpi ?: 400
            return width * height / density
        }
}
