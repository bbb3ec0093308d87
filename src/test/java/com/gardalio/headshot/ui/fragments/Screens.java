/*
 * Helpers the fragment tests share to reach screens and act on them; each drains the main looper
 * where navigation or clicks post work. open and current read the shown destination as the nav
 * host's primary navigation fragment.
 */
package com.gardalio.headshot.ui.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.activities.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the app's screens as a user reaches them: the main activity, then a destination in it. */
final class Screens {

    static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(MainActivity activity, int destination) {
        activity.navigateTo(destination);
        idle();
        // The cast is unchecked; a wrong T fails with ClassCastException where the caller assigns
        // the result.
        return (T) current(activity);
    }

    static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down on the view, as on a locked control. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN at (1, 1) is sent, with no up, so the view sees a press without a
        // click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Taps the toolbar's back arrow. */
    static void back(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton child; the back arrow is one of them.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        idle();
    }

    /** Records a purchase, as the billing service would after one. */
    static void buyPremium() {
        // commit writes synchronously, so the next read of "subscribed" sees "true".
        RuntimeEnvironment.getApplication().getSharedPreferences("billing", Context.MODE_PRIVATE)
                .edit().putString("subscribed", "true").commit();
    }
}
