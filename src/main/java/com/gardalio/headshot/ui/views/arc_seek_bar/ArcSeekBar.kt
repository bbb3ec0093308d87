/*
 * Draws a grey full track and, over it, a coloured arc whose sweep is proportional to progress. A
 * touch is turned into progress by the finger's angle round the view centre. Every assignment to
 * progress redraws and notifies the listener, including touch moves that leave the value
 * unchanged.
 */
package com.gardalio.headshot.ui.views.arc_seek_bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2

/**
 * A seek bar drawn as an open arc of 270 degrees, from bottom left round to bottom right. A touch
 * while enabled moves it; each change of progress is reported to [onProgressChangedListener].
 */
class ArcSeekBar(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    var onProgressChangedListener: ((Int) -> Unit)? = null

    var progress: Int = 0
        set(value) {
            // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, MAX)
            invalidate()
            onProgressChangedListener?.invoke(field)
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the oval's edge, so insetting by its width keeps the round caps
        // inside the view.
        val inset = paint.strokeWidth
        paint.color = Color.LTGRAY
        canvas.drawArc(inset, inset, width - inset, height - inset, START, SWEEP, false, paint)
        paint.color = if (isEnabled) Color.rgb(0xFF, 0x57, 0x22) else Color.GRAY
        // Progress 50 sweeps 270 * 50 / 100 = 135 degrees.
        canvas.drawArc(inset, inset, width - inset, height - inset, START, SWEEP * progress / MAX, false, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // On screen y grows downwards, so atan2 gives degrees clockwise from 3 o'clock, the same
        // angles drawArc uses.
        val angle = Math.toDegrees(atan2((event.y - height / 2f).toDouble(), (event.x - width / 2f).toDouble()))
        // A touch right of centre (0°) gives 225, so progress is 225 * 100 / 270 = 83. A touch
        // straight below gives 315, the middle of the gap.
        val fromStart = ((angle - START + 360) % 360).toFloat()
        // Touches in the gap below the arc go to its nearer end.
        progress = if (fromStart <= SWEEP) (fromStart * MAX / SWEEP).toInt() else if (fromStart < 315f) MAX else 0
        return true
    }

    companion object {
        private const val MAX = 100
        private const val START = 135f
        private const val SWEEP = 270f
    }
}
