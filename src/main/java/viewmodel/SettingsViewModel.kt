/*
 * Presents the overlay's settings as StoredValue fields over the private "settings" preferences.
 * Media volume and screen brightness are percent properties that read and write the system
 * directly. Colours are handled by position in getColors, where App.colorList comes first and
 * colours added with addColor follow, so built-in positions stay fixed when a colour is added.
 */
package viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import com.gardalio.headshot.App

/** The overlay's settings, which FPSCounterService reads from the same preferences. */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    private val preferences = application.getSharedPreferences("settings", Context.MODE_PRIVATE)
    /**
     * Volume maps percent onto stream steps with truncating integer division: with 15 steps,
     * setting 50 stores step 7, which reads back as 46.
     */
    private val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmField val interval = StoredValue(preferences, "interval", 200)
    @JvmField val switchOn = StoredValue(preferences, "switchOn", true)
    /** Positions in [getColors]. */
    @JvmField val textColor = StoredValue(preferences, "textColor", 0)
    @JvmField val strokeColor = StoredValue(preferences, "strokeColor", 3)
    /** The overlay's text size in sp. */
    @JvmField val contrast = StoredValue(preferences, "contrast", 20)
    @JvmField val useTexture = StoredValue(preferences, "useTexture", false)
    @JvmField val screenTouchOn = StoredValue(preferences, "screenTouchOn", false)
    /** Colours added with the picker, as "#rrggbb" joined by commas. */
    private val addedColors = StoredValue(preferences, "addedColors", "")

    /**
     * App.colorList pairs are swapped into colour-then-name order. An empty addedColors splits
     * into one empty piece, which the filter drops.
     */
    fun getColors(): List<Pair<Int, String>> = App.colorList.map { it.second to it.first } +
        addedColors.get().split(',').filter { it.isNotEmpty() }.map { Color.parseColor(it) to it }

    /** Adds [color] to the list and returns its position. */
    fun addColor(color: Int): Int {
        // The mask drops alpha and %06x pads to six digits, so 0xFF0000FF becomes "#0000ff".
        val name = String.format("#%06x", color and 0xffffff)
        // The empty check keeps a leading comma out. A colour already in the list is appended
        // again.
        addedColors.set(if (addedColors.get().isEmpty()) name else addedColors.get() + "," + name)
        // The new colour is last because added colours follow the built-ins. apply has already
        // updated the in-memory preferences, so getColors sees it.
        return getColors().size - 1
    }

    /** Media volume in percent. */
    var volume: Int
        get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 /
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        set(value) = audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
            value * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0)

    /** Screen brightness in percent. */
    var brightness: Int
        get() = Settings.System.getInt(getApplication<Application>().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255).times(100).plus(127) / 255
        set(value) {
            // Rounds to the nearest step of 0 to 255: 50 gives 128, which the getter turns back
            // into 50, and 100 gives 255.
            Settings.System.putInt(getApplication<Application>().contentResolver, Settings.System.SCREEN_BRIGHTNESS, (value * 255 + 50) / 100)
        }
}
