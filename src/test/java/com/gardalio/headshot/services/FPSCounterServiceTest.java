/*
 * Runs FPSCounterService under a paused Choreographer and a stepped main looper, so frames arrive
 * only as the test moves the clock. It reads the overlay the service adds to the window manager
 * and checks the frame rate it shows. It then changes the stored settings through a
 * SettingsViewModel, checks that the overlay follows, and finally sends the stop action.
 */
package com.gardalio.headshot.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.gardalio.headshot.ui.views.CustomStrokedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import viewmodel.SettingsViewModel;

@RunWith(RobolectricTestRunner.class)
public class FPSCounterServiceTest {

    private static List<View> overlays(Context context) {
        // The window manager's shadow records the views added to it, which are the service's
        // overlays.
        ShadowWindowManagerImpl windowManager = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    /** Moves the clock on frame by frame, at 60 frames a second. */
    private static void runFor(int millis) {
        // Each pass idles 16 ms. runFor(200) makes 13 passes, from 0 to 192, so the clock moves
        // 208 ms.
        for (int time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void showsTheFrameRateInTheStoredLookUntilStopped() {
        // Frames come every 16 ms as the clock moves, as on a 60 Hz screen.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Application app = RuntimeEnvironment.getApplication();
        // Built on the same Application; the later checks show that the service picks up the
        // values set through it.
        SettingsViewModel settings = new SettingsViewModel(app);
        ServiceController<FPSCounterService> controller =
                Robolectric.buildService(FPSCounterService.class, new Intent(app, FPSCounterService.class)).create().startCommand(0, 1);
        FPSCounterService service = controller.get();
        // serviceRunning turns true on start, and exactly one overlay view is added.
        assertTrue(FPSCounterService.serviceRunning.getValue());
        assertEquals(1, overlays(service).size());
        CustomStrokedTextView overlay = (CustomStrokedTextView) overlays(service).get(0);

        runFor(200);
        int fps = Integer.parseInt(overlay.getText().toString());
        // About 60 frames a second pass in the window, so a shown rate from 51 to 70 is accepted.
        assertTrue("fps " + fps, fps > 50 && fps <= 70);

        // A new size and text colour show at the next refresh.
        settings.contrast.set(30);
        settings.textColor.set(1);
        runFor(200);
        // A contrast of 30 becomes a text size in pixels of 30 times scaledDensity, so it is read
        // as sp. Colour 1 is the first value of the second entry in getColors().
        assertEquals(30 * app.getResources().getDisplayMetrics().scaledDensity, overlay.getTextSize(), 0.01f);
        assertEquals((int) settings.getColors().get(1).getFirst(), overlay.getCurrentTextColor());

        // The same controller delivers the stop action as a second start command, id 2. It removes
        // the overlay, clears serviceRunning and stops the service itself.
        controller.withIntent(new Intent(app, FPSCounterService.class).setAction("action_stop_service")).startCommand(0, 2);
        assertTrue(overlays(service).isEmpty());
        assertFalse(FPSCounterService.serviceRunning.getValue());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
