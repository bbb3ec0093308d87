/*
 * Builds MainActivity to check what it opens on its own and how its hub navigates. On the first
 * run, with no "shown" flag in the "onboard" preferences, it opens onboarding; once the flag is
 * set, a new activity opens the billing screen instead. With the flag set, the test clicks each
 * menu entry, the bottom bar's Info item and both toolbar icons, and reads the NavController's
 * current destination after each.
 */
package com.gardalio.headshot.ui.activities.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.fragments.menu.MenuFragment;
import com.gardalio.headshot.ui.views.CustomToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sdk.billinglibrary.BillingActivity;
import com.sdk.onboard.ActivityOnBoard;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String nextStarted(Application app) {
        // Reads the oldest recorded activity start. With none recorded, getNextStartedActivity
        // returns null and this throws NullPointerException.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void onboardingShowsOnFirstRunAndThePaywallOnReturn() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(ActivityOnBoard.class.getName(), nextStarted(app));

        // commit writes at once, so the next activity reads the flag.
        app.getSharedPreferences("onboard", Context.MODE_PRIVATE).edit().putBoolean("shown", true).commit();
        // Drops the start recorded by the first activity, so the next read sees the second
        // activity's start.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(BillingActivity.class.getName(), nextStarted(app));
    }

    @Test
    public void theHubTabsAndToolbarIconsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so it does not start onboarding.
        app.getSharedPreferences("onboard", Context.MODE_PRIVATE).edit().putBoolean("shown", true).commit();
        FeatureInfo gl = new FeatureInfo();
        gl.reqGlEsVersion = 0x30002;
        // Registers the same GL ES feature that InfoAndFaqTest.glFeature adds, before the activity
        // is built.
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(gl);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController navigation = host.getNavController();
        // Lets the nav host show its start destination before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < MenuFragment.Companion.getEntries().size(); i++) {
            ((ViewGroup) host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()).getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Pair<Integer, Integer> entry = MenuFragment.Companion.getEntries().get(i);
            // The second value of an entry is the destination id it opens.
            assertEquals((int) entry.getSecond(), navigation.getCurrentDestination().getId());
            // Pops back to the menu, so the next entry's view is found on it.
            navigation.popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }

        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.InfoFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.InfoFragment, navigation.getCurrentDestination().getId());

        CustomToolbar toolbar = activity.findViewById(R.id.toolbarMain);
        toolbar.getBinding().iconRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.SettingsFragment, navigation.getCurrentDestination().getId());
        toolbar.getBinding().iconLeft.performClick();
        // The left icon shows a dialog instead of navigating.
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
    }
}
