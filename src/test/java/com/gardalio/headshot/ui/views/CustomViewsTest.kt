/*
 * Exercises the app's custom views one at a time by inflating a real layout into a bare
 * AppCompatActivity and taking a view from its binding. show() inflates through BindingBase, sets
 * the result as content and flushes the main looper, so views are laid out before a test reads
 * their sizes. touch() sends one synthetic MotionEvent at view-local coordinates. The tests cover
 * the slider's range and title, the billing lock, the switch and colour-selector callbacks, the
 * arc seek bar, and the colour picker's square and hue bar.
 */
package com.gardalio.headshot.ui.views

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import binding.BindingBase
import com.gardalio.headshot.R
import com.gardalio.headshot.ui.views.arc_seek_bar.ArcSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import slider.SliderRange
import ui.binding.ColorPickerBinding
import ui.binding.SelroLioFragmentBinding
import ui.binding.SettingsFragmentBinding

@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun <T : BindingBase> show(layoutId: Int): T {
        @Suppress("UNCHECKED_CAST")
        val binding = BindingBase.inflate(activity.layoutInflater, layoutId, null, false) as T
        activity.setContentView(binding.root)
        // Idling lets the layout pass run, so widths and heights used for touch coordinates are
        // not zero.
        shadowOf(Looper.getMainLooper()).idle()
        return binding
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    @Test
    fun aDraggedSliderReportsValuesOfItsRangeAndShowsItsTitle() {
        val slider = show<SettingsFragmentBinding>(R.layout.fragment_settings).intervalSlider
        val reported = mutableListOf<Int>()
        slider.range = SliderRange(100, 1000, 10)
        slider.onTitleFormat = { "$it ms" }
        slider.onValueChangedCallback = { reported += it }
        // Called after the range, format and callback are set, so the listeners use them.
        slider.bindListeners()

        val bar = slider.binding.seekBar
        val y = bar.height / 2f
        // The drag presses at the start of the track, moves to its middle and releases there. With
        // a range of 100 to 1000 in steps of 10, the middle maps to about 550, hence the 500 to
        // 600 window and the multiple-of-10 check.
        touch(bar, MotionEvent.ACTION_DOWN, bar.paddingLeft.toFloat(), y)
        touch(bar, MotionEvent.ACTION_MOVE, bar.width / 2f, y)
        touch(bar, MotionEvent.ACTION_UP, bar.width / 2f, y)

        // The value text shows the interval title, while the label shows the formatted number.
        assertEquals(activity.getString(R.string.interval), slider.binding.value.text.toString())
        assertTrue(reported.isNotEmpty())
        val last = reported.last()
        assertTrue("$last", last in 500..600 && last % 10 == 0)
        assertEquals(last, slider.value)
        assertEquals("$last ms", slider.binding.label.text.toString())
    }

    @Test
    fun aLockedSliderTakesTheTouchAndOpensThePaywall() {
        val slider = show<SettingsFragmentBinding>(R.layout.fragment_settings).intervalSlider
        // Once locked, a single down event is enough for the slider to start the paywall activity.
        slider.billingLocked = true
        touch(slider, MotionEvent.ACTION_DOWN, 10f, 10f)
        assertEquals("com.sdk.billinglibrary.BillingActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aSwitchReportsItsState() {
        val switch = show<SettingsFragmentBinding>(R.layout.fragment_settings).switchControl
        val reported = mutableListOf<Boolean>()
        switch.onSwitchCheckedCallback = { reported += it }
        // Both the click and the call to setSwitchChecked report, which gives true and then false.
        switch.binding.toggle.performClick()
        switch.setSwitchChecked(false)
        assertEquals(listOf(true, false), reported)
    }

    @Test
    fun aColourSelectorReportsTheChosenColourAndItsLastEntryAddsOne() {
        val selector = show<SettingsFragmentBinding>(R.layout.fragment_settings).textColorSelector
        var chosen: Pair<Int, String>? = null
        var added = 0
        selector.colors = listOf(Color.RED to "Red", Color.BLUE to "Blue")
        selector.onColorSelected = { chosen = it }
        selector.onAddColor = { added++ }

        // Index 1 is the blue pair. The callback fires only after the looper runs the spinner's
        // selection.
        selector.selected = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color.BLUE to "Blue", chosen)
        // With two colours, the extra entry at index 2 is the add text.
        assertEquals(activity.getString(R.string.add), selector.binding.spinner.adapter.getItem(2))

        // Selecting that extra entry calls onAddColor once instead of reporting a colour.
        selector.selected = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, added)
    }

    @Test
    fun theArcBarReportsTheProgressTouchedWhileEnabled() {
        val bar: ArcSeekBar = show<SelroLioFragmentBinding>(R.layout.fragment_touch_speed).speedBar
        val reported = mutableListOf<Int>()
        bar.onProgressChangedListener = { reported += it }
        // The top of the arc is its middle.
        touch(bar, MotionEvent.ACTION_DOWN, bar.width / 2f, 0f)
        // A touch at the top centre reports 50 exactly once and sets progress to 50.
        assertEquals(listOf(50), reported)
        assertEquals(50, bar.progress)

        // While disabled, a touch at the left edge leaves the progress at 50.
        bar.isEnabled = false
        touch(bar, MotionEvent.ACTION_DOWN, 0f, bar.height / 2f)
        assertEquals(50, bar.progress)
    }

    @Test
    fun theColourPickerReturnsTheColourPicked() {
        val picker = show<ColorPickerBinding>(R.layout.dialog_color_picker).colorPicker
        val square = picker.binding.pickerSquare
        val hue = picker.binding.hueBar
        // Full saturation and brightness, then a third of the way round the hues: green.
        touch(square, MotionEvent.ACTION_DOWN, square.width.toFloat(), 0f)
        // The right top corner of the square gives full saturation and brightness. Two thirds down
        // the hue bar gives 360 × (1 − 2/3) = 120, so the hue bar runs from 360 at the top to 0 at
        // the bottom.
        touch(hue, MotionEvent.ACTION_DOWN, 0f, hue.height * 2f / 3f)
        assertEquals(Color.GREEN, picker.color)
        // Half brightness, no saturation: grey.
        touch(square, MotionEvent.ACTION_DOWN, 0f, square.height / 2f)
        // The left edge means no saturation and half height means brightness 0.5, while the hue
        // stays at 120 from the earlier touch.
        assertEquals(Color.HSVToColor(floatArrayOf(120f, 0f, 0.5f)), picker.color)
    }
}
