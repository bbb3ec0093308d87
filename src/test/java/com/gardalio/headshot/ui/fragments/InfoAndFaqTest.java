/*
 * Opens the Info and FAQ destinations through Screens and checks their text. Info's values come
 * from the configured display and a registered GL ES feature, so two screen qualifiers give two
 * sets of expected text. Another test pauses and resumes the activity to show that Info registers
 * its brightness observer once. The FAQ test checks its text and the toolbar's back arrow.
 */
package com.gardalio.headshot.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.FeatureInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.activities.main.MainActivity;
import com.gardalio.headshot.ui.fragments.faq.FaqFragment;
import com.gardalio.headshot.ui.fragments.info.InfoFragment;
import com.sdk.onboard.ActivityOnBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ui.binding.InfoFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class InfoAndFaqTest {

    private static void glFeature() {
        // The device's OpenGL ES 3.2, as its package manager reports it.
        FeatureInfo gl = new FeatureInfo();
        gl.reqGlEsVersion = 0x30002;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(gl);
    }

    /**
     * Shared by the display tests. It registers the GL feature before MainActivity is built, opens
     * Info, and checks that its onboarding button starts ActivityOnBoard before handing back the
     * binding.
     */
    private static InfoFragmentBinding info() {
        glFeature();
        MainActivity activity = Screens.main();
        InfoFragment fragment = Screens.open(activity, R.id.InfoFragment);
        // Drops the starts recorded while the activity opened, so the next read is the button's.
        shadowOf(activity).clearNextStartedActivities();
        fragment.getBinding().onBoardButton.performClick();
        assertEquals(ActivityOnBoard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return fragment.getBinding();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theInfoTabShowsTheDisplayItRunsOn() {
        InfoFragmentBinding binding = info();
        // xhdpi is 320 dpi, twice the 160 baseline, so 360 x 640 dp becomes 720 x 1280 px, shown
        // with its name HD.
        assertEquals("320 dpi (xhdpi)", binding.densityText.getText().toString());
        assertEquals("720 x 1280 (HD)", binding.resolutionText.getText().toString());
        // The refresh rate's number is not fixed here; only the unit is checked.
        assertTrue(binding.refreshRateText.getText().toString().endsWith(" Hz"));
        assertEquals("OpenGL ES 3.2", binding.glVersionText.getText().toString());
        assertNotEquals("", binding.deviceText.getText().toString());
    }

    @Test
    @Config(qualifiers = "w411dp-h914dp-xxhdpi")
    public void anotherDisplayGivesOtherValues() {
        InfoFragmentBinding binding = info();
        // xxhdpi is 480 dpi, three times the baseline, so 411 x 914 dp gives 1233 x 2742 px.
        assertEquals("480 dpi (xxhdpi)", binding.densityText.getText().toString());
        assertEquals("1233 x 2742 (WUXGA+)", binding.resolutionText.getText().toString());
    }

    @Test
    public void infoWatchesTheBrightnessOnceHoweverOftenItResumes() {
        glFeature();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        Screens.open(controller.get(), R.id.InfoFragment);
        controller.pause().resume().pause().resume();
        Uri brightness = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // After two pause and resume rounds, exactly one brightness observer is registered, so
        // resuming does not add another.
        assertEquals(1, shadowOf(controller.get().getContentResolver()).getContentObservers(brightness).size());
    }

    @Test
    public void theFaqShowsItsTextAndBackReturns() {
        MainActivity activity = Screens.main();
        FaqFragment faq = Screens.open(activity, R.id.FaqFragment);
        TextView text = faq.requireView().findViewById(R.id.faqText);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.faq_text), text.getText().toString());
        Screens.back(faq.getBinding().toolbar);
        // Back leaves the FAQ, so the shown destination is some other fragment.
        assertTrue(!(Screens.current(activity) instanceof FaqFragment));
    }
}
