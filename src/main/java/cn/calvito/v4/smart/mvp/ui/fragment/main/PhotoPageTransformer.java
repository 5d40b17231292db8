package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo-control strip: the page in the middle is full size, its neighbours shrink and fade
 * towards the sides.
 */
public class PhotoPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
