/*
 * Renders a CustomStrokedTextView into a bitmap with Robolectric's native graphics and checks that
 * a red stroke appears while the text colour stays white. The view is measured with unspecified
 * specs so it takes its natural size, laid out at that size and drawn onto an ARGB bitmap of the
 * same dimensions.
 */
package com.gardalio.headshot.ui.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomStrokedTextViewTest {

    @Test
    public void drawsTheStrokeAroundTheTextAndKeepsTheTextColour() {
        CustomStrokedTextView view =
                new CustomStrokedTextView(RuntimeEnvironment.getApplication(), null);
        view.setText("60");
        view.setTextSize(40f);
        view.setTextColor(Color.WHITE);
        view.setStrokeColor(Color.RED);
        view.setStrokeWidth(3f);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // Drawing the stroke must not leave the stroke colour as the current text colour.
        assertEquals(Color.WHITE, view.getCurrentTextColor());
        boolean red = false;
        // Scans column by column, and both loop conditions stop at the first pixel exactly equal
        // to the stroke colour.
        for (int x = 0; x < bitmap.getWidth() && !red; x++) {
            for (int y = 0; y < bitmap.getHeight() && !red; y++) {
                red = bitmap.getPixel(x, y) == Color.RED;
            }
        }
        assertTrue("the stroke is drawn in the stroke colour", red);
    }
}
