package com.gardalio.headshot.ui.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.sdk.onboard.ActivityOnBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String nextStarted(Application app) {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void onboardingShowsOnFirstRunOnly() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(ActivityOnBoard.class.getName(), nextStarted(app));

        app.getSharedPreferences("onboard", Context.MODE_PRIVATE).edit().putBoolean("shown", true).commit();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotEquals(ActivityOnBoard.class.getName(), nextStarted(app));
    }
}
