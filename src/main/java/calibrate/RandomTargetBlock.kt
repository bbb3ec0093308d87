/*
 * Runs once in a coroutine scope. The loading group shows while the shared counter climbs to 100
 * in 30 ms steps. Then the result group shows the touch-speed verdict with a back button. counter
 * and step are Refs the caller also holds, so a counter already at 100 skips the animation and the
 * result shows at once.
 */
package calibrate

import android.view.View
import com.gardalio.headshot.App
import com.gardalio.headshot.R
import com.gardalio.headshot.ui.fragments.calibration.CalibrationFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import selrolio.SelroLioState
import ui.binding.LoadingScreenBinding
import viewmodels.TouchSpeedViewModel

/**
 * The calibration run: [counter] counts the progress to 100 through the steps [step] names, then
 * the speed picked on the arc and the fragment's random target are stored as the touch-speed
 * result and shown.
 */
class RandomTargetBlock(
    private val counter: Ref.IntRef,
    private val fragment: CalibrationFragment,
    private val step: Ref.IntRef,
    private val binding: LoadingScreenBinding,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val steps = intArrayOf(R.string.calibration_measuring, R.string.calibration_adjusting)
        binding.resultGroup.visibility = View.GONE
        binding.loadingGroup.visibility = View.VISIBLE
        while (counter.element < 100) {
            // The step index is counter × 2 / 101, which stays below 2: counter 50 gives 0
            // (measuring), 51 gives 102 / 101 = 1 (adjusting), and 100 gives 1.
            counter.element++
            step.element = counter.element * steps.size / 101
            binding.progress.progress = counter.element
            binding.progressText.text = "${counter.element} %"
            binding.description.setText(steps[step.element])
            // The full 100 steps take about 3 s. delay suspends, so cancelling the scope ends the
            // run here.
            delay(30)
        }
        val viewModel = fragment.lazyViewModel as TouchSpeedViewModel
        val speed = App.selectTarget
        val best = fragment.randomTarget
        viewModel.speed.set(speed.toFloat())
        viewModel.best.set(best.toFloat())
        // A difference of 5 or less counts as best: against a best of 45, a speed of 42 is best,
        // 30 is slow and 60 is fast.
        viewModel.label.set(fragment.getString(
            if (abs(speed - best) <= 5) R.string.speed_best else if (speed < best) R.string.speed_slow else R.string.speed_fast
        ))
        viewModel.state.set(SelroLioState.Complete.ordinal)
        binding.loadingGroup.visibility = View.GONE
        binding.resultGroup.visibility = View.VISIBLE
        binding.resultText.setText(R.string.calibration_done)
        binding.button.setOnClickListener(NavigationClickListener(fragment, 0))
    }
}
