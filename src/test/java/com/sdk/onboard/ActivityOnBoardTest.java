/*
 * Checks that the onboarding activity's three pages and its dot indicator stay in step both ways
 * and that back does not close it. It also checks that the get-started button closes it and
 * records in the onboard preferences that it was shown.
 */
package com.sdk.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.gardalio.headshot.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityOnBoardTest {

    @Test
    public void pagesAndDotsMoveTogetherAndGetStartedStoresShown() {
        ActivityOnBoard activity = Robolectric.buildActivity(ActivityOnBoard.class).setup().get();
        TabLayout dots = activity.findViewById(R.id.tabLayout);
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals(3, dots.getTabCount());

        // Moving the pager without animation selects the matching dot once the looper runs.
        activity.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dots.getSelectedTabPosition());

        // The reverse direction: selecting a dot moves the pager.
        dots.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());

        // Back is ignored, and the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btnGetStarted).performClick();
        assertTrue(activity.isFinishing());
        // The default of false means the assertion passes only if the button wrote the key.
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("onboard", Context.MODE_PRIVATE).getBoolean("shown", false));
    }
}
