/*
 * Chain link that passes once intervalMillis have elapsed since the last successful update; that
 * time is kept in preferences under key.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.text.TextUtils;

public class TimeIntervalCondition extends ChainedCondition {

	private Context context;

	private int		intervalMillis;

	private long	lastTime;

	private String	key;

	public TimeIntervalCondition(Context ctx, int interval, String key,
			ChainedCondition parent) {
		super(parent);
		this.intervalMillis = interval;
		this.key = key;
		this.context = ctx;
	}

	@Override
	protected boolean check() {
		// Zero means not yet loaded, so an unset preference is re-read on every check and passes;
		// e.g. interval 60000, saved 1000, now 61000 gives 60000, which passes.
		if (lastTime == 0) {
			lastTime = loadTime(key);
		}
		return System.currentTimeMillis() - lastTime >= intervalMillis;
	}

	@Override
	public void update(boolean result) {
		super.update(result);
		// Only a true result restarts the interval, after the parents are updated.
		if (result) {
			saveTime(key, System.currentTimeMillis());
		}
	}

	private void saveTime(final String key, final long millis) {
		lastTime = millis;
		CacheManager.savePref(context, key, String.valueOf(millis));
	}

	private long loadTime(final String key) {
		String timeStr = CacheManager.readPref(context, key);
		if (TextUtils.isEmpty(timeStr)) {
			return 0;
		} else {
			return Long.parseLong(timeStr);
		}
	}

}
