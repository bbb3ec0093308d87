/*
 * Drives the settings screen inside the main activity under Robolectric, using the Screens helper
 * to open fragments, touch views, buy premium and flush the main looper. The first test changes
 * the interval slider, the switch, the text colour and the stroke colour, adding a custom colour
 * through the picker dialog. It then checks that a freshly built SettingsViewModel reads the same
 * values back. The second test walks the four rows, each of which either moves to a fragment or
 * starts an activity, and finally leaves the screen through the toolbar's back action.
 */
package com.gardalio.headshot.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;

import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.activities.main.MainActivity;
import com.gardalio.headshot.ui.fragments.faq.FaqFragment;
import com.gardalio.headshot.ui.fragments.settings.SettingsFragment;
import com.gardalio.headshot.ui.fragments.touch_speed.SelroLioFragment;
import com.gardalio.headshot.ui.views.CustomColorSelector;
import com.gardalio.headshot.ui.views.CustomSlider;
import com.gardalio.headshot.ui.views.color_picker.ColorPicker;
import com.sdk.billinglibrary.BillingActivity;
import com.sdk.onboard.ActivityOnBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import viewmodel.SettingsViewModel;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void theOverlaySettingsAreStoredAndKeptForTheNextStart() {
        MainActivity activity = Screens.main();
        SettingsFragment fragment = Screens.open(activity, R.id.SettingsFragment);
        CustomSlider interval = fragment.getBinding().intervalSlider;
        // Drops earlier start intents, so the next assertion sees only the one that the slider's
        // touch starts.
        shadowOf(activity).clearNextStartedActivities();
        // Before premium is bought, touching the slider starts the paywall activity instead of
        // changing the value.
        Screens.touch(interval);
        assertEquals(BillingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // From here the controls are unlocked, so the changes below are the ones that must be
        // stored.
        Screens.buyPremium();

        interval.getBinding().seekBar.setValue(500);
        // Setting the seek bar directly does not pass through touch handling, so the stop-tracking
        // callback is called by hand to finish the change and refresh the label.
        interval.onStopTrackingTouch(null);
        assertEquals("500 ms", interval.getBinding().label.getText().toString());
        // One click flips the switch, and the restarted view model reads it as off.
        fragment.getBinding().switchControl.getBinding().toggle.performClick();
        fragment.getBinding().textColorSelector.getBinding().spinner.setSelection(2);
        Screens.idle();

        // "Add" opens the picker; its action adds the colour to both selectors and selects it.
        CustomColorSelector stroke = fragment.getBinding().strokeColorSelector;
        // The selector starts with six colours, so the index equal to the colour count is the
        // entry after the last colour.
        stroke.getBinding().spinner.setSelection(stroke.getColors().size());
        Screens.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ColorPicker) picker.findViewById(R.id.colorPicker)).setColor(Color.rgb(0x12, 0x34, 0x56));
        picker.findViewById(R.id.btnAction).performClick();
        Screens.idle();
        // Six colours plus the added one gives 7 in both selectors. The new colour sits at index 6
        // and is selected only in the stroke selector, while the text selector keeps index 2.
        assertEquals(7, stroke.getColors().size());
        assertEquals(7, fragment.getBinding().textColorSelector.getColors().size());
        assertEquals(6, stroke.getSelected());
        assertEquals(2, fragment.getBinding().textColorSelector.getSelected());

        // A new view model over the same application reads what was stored, as the next start of
        // the app would.
        SettingsViewModel restarted = new SettingsViewModel(RuntimeEnvironment.getApplication());
        assertEquals(500, (int) restarted.interval.get());
        assertFalse(restarted.switchOn.get());
        assertEquals(2, (int) restarted.textColor.get());
        assertEquals(6, (int) restarted.strokeColor.get());
        // The picked colour is kept as the first member of the pair at index 6.
        assertEquals(Color.rgb(0x12, 0x34, 0x56), (int) restarted.getColors().get(6).getFirst());
    }

    @Test
    public void eachRowOpensItsScreenAndBackReturns() {
        MainActivity activity = Screens.main();
        SettingsFragment fragment = Screens.open(activity, R.id.SettingsFragment);
        fragment.getBinding().rowFirst.performClick();
        Screens.idle();
        assertTrue(Screens.current(activity) instanceof FaqFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        Screens.idle();
        // After going back, the current fragment is read from the activity again rather than
        // reusing the earlier reference.
        fragment = (SettingsFragment) Screens.current(activity);

        shadowOf(activity).clearNextStartedActivities();
        // The second and third rows start activities, onboarding and then the paywall, instead of
        // changing the fragment.
        fragment.getBinding().rowSecond.performClick();
        assertEquals(ActivityOnBoard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.getBinding().rowThird.performClick();
        assertEquals(BillingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.getBinding().rowFourth.performClick();
        Screens.idle();
        assertTrue(Screens.current(activity) instanceof SelroLioFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        Screens.idle();

        // The toolbar's back action leaves settings for the screen below it.
        Screens.back(((SettingsFragment) Screens.current(activity)).getBinding().toolbar);
        assertFalse(Screens.current(activity) instanceof SettingsFragment);
    }
}
