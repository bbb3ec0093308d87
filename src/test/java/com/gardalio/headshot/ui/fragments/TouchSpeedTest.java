/*
 * Walks the touch-speed screen from its disabled state to a finished calibration. First it enables
 * the screen through a confirmation dialog, then runs the calibration fragment and returns with
 * the result. Before enabling, the action button offers to enable and the speed bar is off. After
 * the dialog's positive button, the button offers a test and a tip shows the screen scale. The
 * calibration runs on Robolectric's paused main looper, advanced by simulated time. The title
 * shown after going back must carry the chosen speed, the calibration's result and the view
 * model's label.
 */
package com.gardalio.headshot.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.activities.main.MainActivity;
import com.gardalio.headshot.ui.fragments.calibration.CalibrationFragment;
import com.gardalio.headshot.ui.fragments.touch_speed.SelroLioFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ui.binding.SelroLioFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class TouchSpeedTest {

    @Test
    public void enableThenTheCalibrationRunGiveTheCompleteResult() {
        MainActivity activity = Screens.main();
        SelroLioFragment fragment = Screens.open(activity, R.id.SelroLioFragment);
        SelroLioFragmentBinding binding = fragment.getBinding();
        assertEquals(activity.getString(R.string.enable_setting), binding.actionButton.getText().toString());
        assertFalse(binding.speedBar.isEnabled());
        assertEquals(View.INVISIBLE, binding.tip.getVisibility());

        binding.actionButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(activity.getString(R.string.start_test), binding.actionButton.getText().toString());
        assertEquals(View.VISIBLE, binding.tip.getVisibility());
        assertTrue(binding.tip.getText().toString().contains(String.valueOf(fragment.getScreenScale())));

        binding.speedBar.setProgress(40);
        binding.actionButton.performClick();
        Screens.idle();
        CalibrationFragment calibration = (CalibrationFragment) Screens.current(activity);
        // Five seconds of simulated time let the calibration finish and show its result group.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, calibration.getBinding().resultGroup.getVisibility());
        int best = calibration.getRandomTarget();
        // The accepted result lies between 30 and 45 inclusive for the speed of 40 set above.
        assertTrue(best >= 30 && best <= 45);

        Screens.back(calibration.getBinding().toolbar);
        // One more simulated second after leaving calibration, before the touch-speed fragment is
        // read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment = (SelroLioFragment) Screens.current(activity);
        String title = fragment.getBinding().title.getText().toString();
        assertTrue(title, title.contains("40") && title.contains(String.valueOf(best)));
        assertTrue(title, title.contains(fragment.getViewModel().getLabel().get()));
        // The bar keeps the progress of 40 across the round trip to calibration.
        assertEquals(40, fragment.getBinding().speedBar.getProgress());
    }
}
