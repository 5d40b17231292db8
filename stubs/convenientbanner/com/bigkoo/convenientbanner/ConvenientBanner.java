// Stand-in for ConvenientBanner (not served): a row of pages, one shown at a time, with a dot per
// page when the indicator is visible; turning moves to the next page every interval.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    private final List<View> pages = new ArrayList<>();
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int[] indicatorIds;
    private int current;
    private long interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!pages.isEmpty()) {
                show((current + 1) % pages.size());
                handler.postDelayed(this, interval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new LinearLayout(context);
    }

    @SuppressWarnings("unchecked")
    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> data) {
        removeAllViews();
        pages.clear();
        for (T item : data) {
            View view = LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), this, false);
            Holder<T> holder = creator.createHolder(view);
            holder.updateUI(item);
            pages.add(view);
            addView(view);
        }
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        show(0);
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        show(current);
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> startTurning(long interval) {
        this.interval = interval;
        handler.removeCallbacks(turn);
        if (pages.size() > 1) {
            handler.postDelayed(turn, interval);
        }
        return this;
    }

    public int getCurrentItem() {
        return current;
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        indicator.removeAllViews();
        if (indicatorIds != null) {
            for (int i = 0; i < pages.size(); i++) {
                ImageView dot = new ImageView(getContext());
                dot.setImageResource(indicatorIds[i == index ? 1 : 0]);
                indicator.addView(dot);
            }
        }
    }
}
