/*
 * Takes the FPS meter screen through its switch. The switch is locked until a purchase is stored;
 * then it asks for the overlay permission, starts the counter once the result comes back with the
 * permission granted, and stops it on a second click. The switch's checked state is read after the
 * counter service starts and after it stops, so it follows the service rather than the click.
 */
package com.gardalio.headshot.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.gardalio.headshot.R;
import com.gardalio.headshot.services.FPSCounterService;
import com.gardalio.headshot.ui.activities.main.MainActivity;
import com.gardalio.headshot.ui.fragments.fps_meter.FPSMeterFragment;
import com.sdk.billinglibrary.BillingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class FPSMeterFragmentTest {

    @Test
    public void theSwitchAsksForTheOverlayPermissionThenStartsAndStopsTheCounter() {
        MainActivity activity = Screens.main();
        FPSMeterFragment fragment = Screens.open(activity, R.id.FPSMeterFragment);
        ShadowActivity shadow = shadowOf(activity);
        // Default labels: the contrast slider shows 20 sp, and the volume slider shows a whole
        // number followed by " %".
        assertEquals("20 sp", fragment.getBinding().contrastSlider.getBinding().label.getText().toString());
        assertTrue(fragment.getBinding().volumeSlider.getBinding().label.getText().toString().matches("\\d+ %"));

        // Locked while unpaid: a touch opens the paywall.
        shadow.clearNextStartedActivities();
        // The paywall start is read back from the activity's shadow after the touch down.
        Screens.touch(fragment.getBinding().switchControl);
        assertEquals(BillingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The lock is checked at click time, so writing the purchase is enough without rebuilding
        // the screen.
        Screens.buyPremium();

        fragment.getBinding().switchControl.getBinding().toggle.performClick();
        // The permission screen is started for a result, so the fragment acts only once that
        // result returns.
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        // The permission is granted before the result is delivered, so the fragment finds it when
        // it checks and starts the counter.
        ShadowSettings.setCanDrawOverlays(true);
        shadow.receiveResult(asked, Activity.RESULT_OK, null);
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(FPSCounterService.class.getName(), start.getComponent().getClassName());

        // The counter's frame callbacks wait for the clock instead of running on at once.
        ShadowChoreographer.setPaused(true);
        ServiceController<FPSCounterService> service = Robolectric.buildService(FPSCounterService.class, start).create().startCommand(0, 1);
        Screens.idle();
        // The toggle is checked only after the service has started and the looper has run.
        assertTrue(fragment.getBinding().switchControl.getBinding().toggle.isChecked());

        fragment.getBinding().switchControl.getBinding().toggle.performClick();
        Intent stop = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("action_stop_service", stop.getAction());
        // The stop intent is delivered to the running service as its second start command before
        // the toggle is read.
        service.withIntent(stop).startCommand(0, 2);
        Screens.idle();
        assertEquals(false, fragment.getBinding().switchControl.getBinding().toggle.isChecked());
    }
}
