/*
 * Draws a frame-rate counter over other apps from a foreground service. onStartCommand builds the
 * overlay once, and a Choreographer callback counts every frame. A main-thread Runnable turns that
 * count into a rate each interval and reapplies the look from SettingsViewModel. Both callbacks
 * run on the main thread, so frames and since are only touched there. removeOverlay undoes all of
 * this and flips serviceRunning, which screens observe.
 */
package com.gardalio.headshot.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.gardalio.headshot.R
import com.gardalio.headshot.ui.views.CustomStrokedTextView
import viewmodel.SettingsViewModel

/**
 * Foreground service that shows the measured frame rate in an overlay window, refreshed every
 * `interval` ms in the look the settings hold. An intent with action "action_stop_service" stops it.
 */
class FPSCounterService : Service(), Choreographer.FrameCallback, Runnable {

    companion object {
        @JvmField
        val serviceRunning = RunningState()
    }

    /**
     * Starts false; it becomes true once the overlay is added and false whenever it is removed.
     */
    class RunningState : MutableLiveData<Boolean>(false) {
        fun d(owner: LifecycleOwner, observer: Observer<in Boolean>) = observe(owner, observer)
    }

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var settings: SettingsViewModel
    private lateinit var windowManager: WindowManager
    private var overlay: CustomStrokedTextView? = null
    /**
     * TOP|START gravity makes x and y offsets from the top-left corner, which drag sets; this
     * overlay type needs the draw-over-apps permission granted.
     */
    private val params = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP or Gravity.START }
    private var frames = 0
    private var since = 0L

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the system restarts a sticky service, the intent is null, which skips this branch
        // and sets everything up again.
        if (intent?.action == "action_stop_service") {
            removeOverlay()
            stopSelf()
            return START_NOT_STICKY
        }
        // Set-up happens only once; repeated starts while the overlay exists just return
        // START_STICKY.
        if (overlay == null) {
            startForeground()
            settings = SettingsViewModel(application)
            windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            overlay = CustomStrokedTextView(this, null).also { view ->
                view.setOnTouchListener(::drag)
                // Settings are applied before addView, so the first touch flags go in with the
                // view and no layout update is needed.
                applySettings(view)
                windowManager.addView(view, params)
            }
            since = SystemClock.elapsedRealtime()
            Choreographer.getInstance().postFrameCallback(this)
            // The first rate appears after one interval, counting the frames since this moment.
            handler.postDelayed(this, settings.interval.get().toLong())
            serviceRunning.value = true
        }
        return START_STICKY
    }

    override fun onDestroy() {
        removeOverlay()
        super.onDestroy()
    }

    private fun startForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel("fps_counter", getString(R.string.fps_counter_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        startForeground(1, NotificationCompat.Builder(this, "fps_counter")
            .setSmallIcon(android.R.drawable.ic_menu_view)
            .setContentTitle(getString(R.string.fps_counter_running))
            .build())
    }

    private fun removeOverlay() {
        // Only an existing overlay touches windowManager, which is set at the same time, so a stop
        // before set-up never reads it early.
        overlay?.let { windowManager.removeView(it) }
        overlay = null
        // Removing both callbacks ends the two loops that would otherwise repost themselves.
        handler.removeCallbacks(this)
        Choreographer.getInstance().removeFrameCallback(this)
        serviceRunning.value = false
    }

    override fun doFrame(frameTimeNanos: Long) {
        // A frame callback fires only once, so it reposts itself every frame to keep counting.
        frames++
        Choreographer.getInstance().postFrameCallback(this)
    }

    /** Shows the frames counted since the last refresh as frames per second. */
    override fun run() {
        val view = overlay ?: return
        val now = SystemClock.elapsedRealtime()
        // The rate is frames per elapsed ms, scaled up: 30 frames over 500 ms shows 60. The 1 ms
        // floor keeps the divisor above zero.
        view.text = (frames * 1000L / maxOf(now - since, 1L)).toString()
        frames = 0
        since = now
        // Settings are reapplied on every refresh, so changes show without a restart; the next
        // delay also reads the current interval.
        applySettings(view)
        handler.postDelayed(this, settings.interval.get().toLong())
    }

    private fun applySettings(view: CustomStrokedTextView) {
        val colors = settings.getColors()
        view.textSize = settings.contrast.get().toFloat()
        view.setTextColor(colors[settings.textColor.get()].first)
        view.strokeColor = colors[settings.strokeColor.get()].first
        view.setStrokeWidth(if (settings.switchOn.get()) 2f else 0f)
        view.setBackgroundColor(if (settings.useTexture.get()) 0x80000000.toInt() else 0)
        // Without screenTouchOn touches pass through the overlay; with it the overlay can be dragged.
        val touchFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            if (settings.screenTouchOn.get()) 0 else WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        // The window is updated only when the flags change, sparing a relayout on each refresh;
        // before addView, the flags simply wait in params.
        if (params.flags != touchFlags) {
            params.flags = touchFlags
            if (view.isAttachedToWindow) windowManager.updateViewLayout(view, params)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun drag(view: android.view.View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            // Centres the overlay on the finger: a width of 100 and rawX of 300 give x 250.
            params.x = (event.rawX - view.width / 2).toInt()
            params.y = (event.rawY - view.height / 2).toInt()
            windowManager.updateViewLayout(view, params)
        }
        // Returning true claims ACTION_DOWN; without that, the move events would not arrive.
        return true
    }
}
