/*
 * Fills a screen with display and device facts. populateDeviceInfo reads the GL ES version,
 * density bucket, real resolution with a label from string resources, refresh rate, physical size,
 * HDR types, float color buffer support from a temporary EGL context, device name and screen-off
 * timeout. It writes each value into the binding and does nothing while hostActivity is null. It
 * runs from onViewCreated and again on every onResume. A brightness content observer is registered
 * in onResume and unregistered in both onPause and onDestroy.
 */
package com.gardalio.headshot.ui.fragments.info

import android.content.Context
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import base.BaseFragment
import com.gardalio.headshot.R
import com.gardalio.headshot.ui.activities.main.MainActivity
import ui.binding.InfoFragmentBinding
import device.BrightnessObserver
import initializer.DeviceHelperInitializer
import app.ui.OnBoardClickListener
import app.model.ProviderThunk
import kotlin.math.sqrt

class InfoFragment: BaseFragment<MainActivity, InfoFragmentBinding>() {
    override val layoutId: Int = R.layout.fragment_info

    /**
     * Built without locking, so it may be read only from one thread; here only the
     * lifecycle-driven populateDeviceInfo reads it.
     */
    private val lazyDeviceHelper by lazy(
        LazyThreadSafetyMode.NONE,
        DeviceHelperInitializer(6, this, ProviderThunk(this, 19))
    )

    /**
     * The Handler takes the looper of the thread that constructs the fragment, and the observer's
     * change callbacks are delivered there.
     */
    private val brightnessObserver = BrightnessObserver(this, Handler())

    override fun onViewCreated() {
        populateDeviceInfo()

        binding.onBoardButton.setOnClickListener(
            OnBoardClickListener(
                this,
                5
            )
        )
    }

    /**
     * Every query, including the EGL context setup, runs synchronously on the calling thread each
     * time this is called.
     */
    fun populateDeviceInfo() {
        hostActivity?.let { hosting ->
            val deviceHelper = lazyDeviceHelper

            // The first feature without a name carries the supported OpenGL ES version
            var glVersion = "OpenGL ES 1.0"
            // The version is taken from the first feature whose name is null.
            for (feature in hosting.packageManager.systemAvailableFeatures) {
                if (feature.name == null) {
                    val reqGlEsVersion = feature.reqGlEsVersion
                    if (reqGlEsVersion != 0) {
                        // The high 16 bits give the major version and the low 16 the minor, so
                        // 0x00030002 becomes "OpenGL ES 3.2".
                        glVersion = "OpenGL ES " + ((reqGlEsVersion and 0xffff.inv()) shr 16) + "." +
                            (reqGlEsVersion and 0xffff)
                    }
                    // The loop stops at the first unnamed feature even when its version is zero,
                    // leaving the "1.0" default.
                    break
                }
            }
            binding.glVersionText.text = glVersion

            val densityDpi = hosting.resources.displayMetrics.densityDpi
            // Each bucket starts at its own density, so 160 is mdpi, 240 is hdpi, and 640 and
            // above is xxxhdpi.
            val densityName = when (densityDpi) {
                in 0 until 160 -> "ldpi"
                in 160 until 240 -> "mdpi"
                in 240 until 320 -> "hdpi"
                in 320 until 480 -> "xhdpi"
                in 480 until 640 -> "xxhdpi"
                else -> "xxxhdpi"
            }
            // A 420 dpi screen reads "420 dpi (xhdpi)".
            binding.densityText.text = "$densityDpi dpi ($densityName)"

            val windowManager = hosting.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            // getRealMetrics measures the whole display including system bars, not just the app
            // window.
            windowManager.defaultDisplay.getRealMetrics(metrics)
            val widthPixels = metrics.widthPixels
            val heightPixels = metrics.heightPixels
            // Height over width, so portrait 1080x2400 gives about 2.22, while in landscape the
            // ratio drops below 1.
            val aspectRatio = heightPixels.toFloat() / widthPixels
            // The label is chosen by width first, with height or aspect ratio breaking ties; for
            // example, 1440x3200 has ratio 2.22 ≥ 1.7777778 and takes the first id of the 1440
            // pair.
            val resolutionName = hosting.getString(
                when {
                    widthPixels >= 4320 -> when {
                        heightPixels >= 17280 -> 2132017745
                        heightPixels >= 7680 -> 2132017390
                        else -> 2132017156
                    }
                    widthPixels >= 2880 -> when {
                        heightPixels >= 5200 -> 2132017168
                        heightPixels >= 5120 -> 2132017455
                        else -> 2132017167
                    }
                    widthPixels >= 2400 -> if (heightPixels >= 3840) 2132017171 else 2132017162
                    widthPixels >= 2160 -> when {
                        heightPixels >= 4632 -> 2132017174
                        heightPixels >= 4096 -> 2132017153
                        heightPixels >= 3840 -> 2132017155
                        else -> 2132017166
                    }
                    widthPixels >= 2048 -> if (heightPixels >= 3200) 2132017170 else 2132017161
                    // At this width, exactly 1536 pixels and anything wider get separate labels.
                    widthPixels >= 1536 -> if (heightPixels > 2048) {
                        if (widthPixels > 1536) 2132017173 else 2132017164
                    } else {
                        if (widthPixels > 1536) 2132017172 else 2132017163
                    }
                    widthPixels >= 1440 -> if (aspectRatio >= 1.7777778f) 2132017169 else 2132017160
                    widthPixels >= 1200 -> 2132017175
                    widthPixels >= 1080 -> 2132017154
                    widthPixels >= 720 -> 2132017159
                    widthPixels >= 540 -> 2132017722
                    // At widths 480 to 539, only heights of exactly 720, 854 or 960 get their own
                    // labels.
                    widthPixels >= 480 -> when (heightPixels) {
                        720 -> 2132017165
                        854 -> 2132017157
                        960 -> 2132017158
                        else -> 2132017707
                    }
                    else -> 2132017686
                }
            )
            // A ratio at or above 2.0555556 appends "+", so 1080x2400 (2.22) is marked and
            // 1080x1920 (1.78) is not.
            val resolutionLabel = if (!(aspectRatio < 2.0555556f)) "$resolutionName+" else resolutionName
            binding.resolutionText.text = "$widthPixels x $heightPixels ($resolutionLabel)"

            val refreshDisplay = (hosting.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            // The rate is truncated, not rounded, so 59.94 shows as "59 Hz".
            binding.refreshRateText.text = "${refreshDisplay.refreshRate.toInt()} Hz"

            val sizeWindowManager = hosting.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val sizeMetrics = DisplayMetrics()
            sizeWindowManager.defaultDisplay.getRealMetrics(sizeMetrics)
            // xdpi and ydpi are physical pixels per inch on each axis, so 1080 px at 400 xdpi is
            // 2.70 in; the diagonal comes from Pythagoras.
            val widthInches = sizeMetrics.widthPixels / sizeMetrics.xdpi
            val heightInches = sizeMetrics.heightPixels / sizeMetrics.ydpi
            val diagonalInches = sqrt(heightInches * heightInches + widthInches * widthInches)
            // String.format uses the default locale, so the decimal separator can be a comma.
            val widthText = String.format("%.2f", widthInches)
            val heightText = String.format("%.2f", heightInches)
            val diagonalText = String.format("%.2f", diagonalInches)
            binding.sizeText.text = "Height: $heightText, Width: $widthText, Diagonal: $diagonalText"

            val hdrTypes = ArrayList<String>()
            // HDR is read only on API 26 and above; below that, or with no capabilities, the text
            // stays "-".
            if (Build.VERSION.SDK_INT >= 26) {
                val hdrDisplay = (hosting.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val supportedHdrTypes = hdrDisplay.hdrCapabilities?.supportedHdrTypes
                if (supportedHdrTypes != null) {
                    for (hdrType in supportedHdrTypes) {
                        // Types other than these four are skipped.
                        when (hdrType) {
                            Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION -> hdrTypes.add("Dolby Vision")
                            Display.HdrCapabilities.HDR_TYPE_HDR10 -> hdrTypes.add("HDR10")
                            Display.HdrCapabilities.HDR_TYPE_HLG -> hdrTypes.add("HLG")
                            Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS -> hdrTypes.add("HDR10+")
                        }
                    }
                }
            }
            binding.hdrText.text = if (hdrTypes.isEmpty()) "-" else hdrTypes.joinToString(", ")

            // A throwaway GLES 2 context on a 1x1 pbuffer surface is made current to query the GL
            // extensions
            val eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            EGL14.eglInitialize(eglDisplay, null, 0, null, 0)
            val configAttributes = intArrayOf(
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            // Only one matching config is requested, and configs[0] is used for both the surface
            // and the context.
            EGL14.eglChooseConfig(eglDisplay, configAttributes, 0, configs, 0, 1, IntArray(1), 0)
            val surfaceAttributes = intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE)
            val surface = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0], surfaceAttributes, 0)
            val contextAttributes = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
            val glContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttributes, 0)
            // glGetString needs a current context, which is why the temporary one is made current
            // first.
            EGL14.eglMakeCurrent(eglDisplay, surface, surface, glContext)
            val extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS)
            // A null extension string counts as no support.
            val supportsColorBufferFloat = extensions != null && extensions.contains("GL_EXT_color_buffer_float")
            // The context and surface are unbound before they are destroyed, and the display is
            // terminated last.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroyContext(eglDisplay, glContext)
            EGL14.eglDestroySurface(eglDisplay, surface)
            EGL14.eglTerminate(eglDisplay)
            binding.colorBufferFloatText.text = if (supportsColorBufferFloat) "Yes" else "No"

            binding.deviceText.text = with(deviceHelper) {
                hosting.getDeviceName()
            }

            val screenTimeout = try {
                // The setting is in milliseconds and integer division truncates, so 30000 gives 30
                // and 15500 gives 15.
                Settings.System.getInt(hosting.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT) / 1000
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                -1
            }
            // -1 marks a missing setting and is shown as "-".
            binding.screenTimeoutText.text = if (screenTimeout != -1) "$screenTimeout sec." else "-"
        }
    }

    override fun onDestroy() {
        // Mirrors the registration in onResume, as onPause also does.
        hostActivity?.contentResolver?.unregisterContentObserver(brightnessObserver)
        super.onDestroy()
    }

    override fun onPause() {
        hostActivity?.contentResolver?.unregisterContentObserver(brightnessObserver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The observer is registered on every resume and removed on pause, and the device info is
        // rebuilt on each resume.
        hostActivity?.contentResolver?.registerContentObserver(
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
            false,
            brightnessObserver
        )
        // Rebuilding here refreshes values such as the refresh rate or timeout that may have
        // changed while the fragment was paused.
        populateDeviceInfo()
    }
}
