package com.brivono;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public final class HttpsDecisionUtil {
	private volatile SwitchState switchState = new SwitchState();
	private SettingsStore decisionUtil = new SettingsStore("HttpsDecisionUtil");

	public static HttpsDecisionUtil getInstance() {
		return InstanceHolder.INSTANCE;
	}

	static final class InstanceHolder {
		static HttpsDecisionUtil INSTANCE = new HttpsDecisionUtil();
	}

	public static String toHttps(String url) {
		if (TextUtils.isEmpty(url) || url.startsWith("https")) {
			return url;
		}
		try {
			Uri.Builder buildUpon = Uri.parse(url).buildUpon();
			buildUpon.scheme("https");
			return buildUpon.build().toString();
		} catch (Throwable e) {
			return url;
		}
	}

	public static boolean isKitKat() {
		return Build.VERSION.SDK_INT == 19;
	}

	public final void init(final Context context) {
		if (this.switchState == null) {
			this.switchState = new SwitchState();
		}
		this.switchState.setEnabled(this.decisionUtil.readBoolean(context, "isTargetRequired"));
		this.switchState.loadTargetSdk(context);
	}

	final void setTargetRequired(final Context context, boolean targetRequired) {
		if (this.switchState == null) {
			this.switchState = new SwitchState();
		}
		this.decisionUtil.writeBoolean(context, "isTargetRequired", targetRequired);
		this.switchState.setEnabled(targetRequired);
	}

	public final void setSdkOverride(final boolean forced) {
		if (this.switchState == null) {
			this.switchState = new SwitchState();
		}
		this.switchState.setForced(forced);
	}

	public final void resetTargetRequired(Context context) {
		this.decisionUtil.writeBoolean(context, "isTargetRequired", true);
	}

	public final boolean isHttpsRequired(boolean forceHttps) {
		if (isKitKat()) {
			return false;
		}
		if (!forceHttps) {
			if (this.switchState == null) {
				this.switchState = new SwitchState();
			}
			if (!this.switchState.shouldUseHttps()) {
				return false;
			}
		}
		return true;
	}

	private static final class SwitchState {
		protected boolean enabled = true;
		private boolean forced = false;
		private int targetSdk = 0;

		private SwitchState() {

		}

		public final void loadTargetSdk(Context context) {
			if (context == null) {
				return;
			}
			if (this.targetSdk > 0 || Build.VERSION.SDK_INT < 4) {
				return;
			}
			this.targetSdk = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
		}

		public final void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		// an unknown target SDK counts as 28
		public final boolean shouldUseHttps() {
			boolean sdkAtLeast28;
			if (Build.VERSION.SDK_INT >= 28) {
				sdkAtLeast28 = true;
			} else {
				sdkAtLeast28 = false;
			}
			boolean targetAllows;
			if (this.enabled) {
				if ((this.targetSdk > 0 ? this.targetSdk : 28) >= 28) {
					targetAllows = true;
				} else {
					targetAllows = false;
				}
			} else {
				targetAllows = true;
			}
			if ((sdkAtLeast28 && targetAllows) || this.forced) {
				return true;
			}
			return false;
		}

		public final void setForced(boolean forced) {
			this.forced = forced;
		}
	}
}
