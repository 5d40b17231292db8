package cn.brarilin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoverImageViewTest {

    /** Keeps the colour filter that was set while it was drawn. */
    static class Recording extends Drawable {
        ColorFilter filter;
        ColorFilter filterWhenDrawn;
        int draws;

        @Override public void draw(Canvas canvas) { draws++; filterWhenDrawn = filter; }
        @Override public void setAlpha(int alpha) { }
        @Override public void setColorFilter(ColorFilter cf) { filter = cf; }
        @Override public int getOpacity() { return PixelFormat.OPAQUE; }
        @Override public int getIntrinsicWidth() { return 10; }
        @Override public int getIntrinsicHeight() { return 10; }
    }

    @Test
    public void drawsItsImageUnderTheCoverColourThenClearsIt() {
        CoverImageView view = new CoverImageView(RuntimeEnvironment.getApplication(), null);
        Recording image = new Recording();
        view.setImageDrawable(image);
        view.layout(0, 0, 10, 10);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));

        view.draw(canvas);
        assertEquals(1, image.draws);
        assertNull("no cover colour set: drawn untinted", image.filterWhenDrawn);

        view.setCoverColor(Color.RED);
        view.draw(canvas);
        assertTrue(image.filterWhenDrawn instanceof PorterDuffColorFilter);
        assertNull("the tint is cleared after the draw", image.filter);

        view.setCoverColor(Color.TRANSPARENT);
        view.draw(canvas);
        assertNull(image.filterWhenDrawn);
    }
}
